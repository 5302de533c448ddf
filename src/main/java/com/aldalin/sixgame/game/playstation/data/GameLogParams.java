/*
 * Pairs a log key with a string map of parameters; the map is kept as passed and serialized under
 * params.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class GameLogParams {

    public GameLogParams(String key, HashMap<String, String> map) {
        this.key = key;
        this.map = map;
    }

    @SerializedName("key")
    public String key;

    @SerializedName("params")
    public HashMap<String, String> map;
}
