/*
 * Asks for game configuration, handing the app id and domain arrays straight to GameConfigParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GameConfigParams;

/**
 * 获取游戏配置
 *
 */
public class PSGameConfigEvent extends GameConfigParams {
    public PSGameConfigEvent(String[] appids, String[] domains) {
        super(appids, domains);
    }
}
