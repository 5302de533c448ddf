/*
 * Gson-mapped key/value pair of two strings, filled by Gson through the empty constructor or
 * directly through the two-argument one; it has no setters, so values are fixed once built.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class StorageParams {
    @SerializedName(value = "key")
    private String key;
    @SerializedName(value = "value")
    private String value;

    public StorageParams() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public StorageParams(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
