/*
 * Holds a list of changed games and can index that list by game id for handlers that look games
 * up.
 */
package com.aldalin.sixgame.game.event;

import com.google.gson.annotations.SerializedName;
import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListChangeEvent {
    @SerializedName("changeList")
    private List<GameInfoData> changedList;

    public GameListChangeEvent(List<GameInfoData> changedList) {
        this.changedList = changedList;
    }

    public List<GameInfoData> getChangedList() {
        return changedList;
    }

    /**
     * Builds a fresh HashMap on each call and returns null rather than an empty map when the list
     * is null or empty. Null entries are skipped, and a duplicate id keeps the later entry: [A
     * with id 7, B with id 7] maps 7 to B.
     */
    public Map<String, GameInfoData> getChangedMap() {
        if (changedList == null || changedList.isEmpty()) {
            return null;
        }
        Map<String, GameInfoData> map = new HashMap<>();
        for (int i = 0; i < changedList.size(); i++) {
            GameInfoData gameInfoData = changedList.get(i);
            if (gameInfoData != null) {
                map.put(gameInfoData.getGameId(), gameInfoData);
            }
        }
        return map;
    }
}
