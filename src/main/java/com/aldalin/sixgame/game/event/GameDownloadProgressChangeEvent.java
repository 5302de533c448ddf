/*
 * Bundles the games and the game engines whose download progress changed. The constructor stores
 * both lists as given, and the getters return them unchanged, so either may be null.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.List;

public class GameDownloadProgressChangeEvent {
    private List<GameInfoData> changedGameList;
    private List<GameEngine> changedGameEngineList;

    public List<GameEngine> getChangedGameEngineList() {
        return changedGameEngineList;
    }

    public List<GameInfoData> getChangedGameList() {
        return changedGameList;
    }

    /**
     * Both lists are kept by reference rather than copied, so later changes the sender makes to
     * them show through the getters.
     */
    public GameDownloadProgressChangeEvent(List<GameInfoData> updateGameList, List<GameEngine> updateGameEngineList) {
        this.changedGameList = updateGameList;
        this.changedGameEngineList = updateGameEngineList;
    }
}
