/*
 * Carries arena season list info in a public field, set once by the constructor, for event
 * handlers.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;

public class GameNewcomerArenaChangeEvent {
    public ArenaSeasonListInfo mArenaData;

    public GameNewcomerArenaChangeEvent(ArenaSeasonListInfo arenaSeasonListInfo) {
        this.mArenaData = arenaSeasonListInfo;
    }
}
