/*
 * Sent once the game is ready, carrying only its game id.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.ReadyParams;

/**
 * 游戏准备好后调用
 *
 */
public class PSGameReadyEvent extends ReadyParams {
    public PSGameReadyEvent(String gameId) {
        super(gameId);
    }
}
