/*
 * JSON payload for Gson naming an ad type and scene; gameId is not a constructor argument and
 * stays null until setGameId is called.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class StartPlayAdParam {
    @SerializedName(value = "gameId")
    public String gameId;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "sceneId")
    public String sceneId;

    public StartPlayAdParam(int type, String sceneId) {
        this.type = type;
        this.sceneId = sceneId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
