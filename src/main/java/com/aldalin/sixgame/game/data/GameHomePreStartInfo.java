/*
 * Holds two sets of game ids: games queued to start automatically and games whose loading view
 * should be shown.
 */
package com.aldalin.sixgame.game.data;

import java.util.HashSet;

public class GameHomePreStartInfo {
    /**
     * Sets, so adding the same id twice counts once in getListSizeForAutoStartGame.
     */
    private HashSet<String> gameIdListForAutoStartGame = new HashSet<>();
    private HashSet<String> gameIdListForShowLoading = new HashSet<>();

    public void addGameIdForAutoStartGame(String gameId) {
        this.gameIdListForAutoStartGame.add(gameId);
    }

    public void addGameIdForShowLoading(String gameId) {
        this.gameIdListForShowLoading.add(gameId);
    }

    public int getListSizeForAutoStartGame() {
        return this.gameIdListForAutoStartGame.size();
    }

    public boolean needShowLoading(String gameId) {
        return this.gameIdListForShowLoading.contains(gameId);
    }

    /**
     * Clears only the auto-start set; ids marked for showing loading remain.
     */
    public void removeAllGameIdForAutoStartGame() {
        this.gameIdListForAutoStartGame.clear();
    }
}
