/*
 * Carries one arena game info object in a public field, set once by the constructor, for whatever
 * handles this event.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.GameArenaGameInfo;

public class GameAdArenaChangeEvent {
    public GameArenaGameInfo mArenaGameInfo;

    public GameAdArenaChangeEvent(GameArenaGameInfo gameArenaGameInfo) {
        this.mArenaGameInfo = gameArenaGameInfo;
    }
}
