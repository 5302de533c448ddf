/*
 * Holds one key and value string pair serialized under key and value; the no-arg constructor lets
 * Gson fill both from JSON, and either stays null when it is absent.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class LocalConfigParams {


    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public LocalConfigParams() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public LocalConfigParams(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
