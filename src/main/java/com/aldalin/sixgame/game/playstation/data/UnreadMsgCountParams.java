/*
 * Gson-mapped wrapper around a single count under the JSON key count; the no-arg constructor
 * leaves it at 0.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class UnreadMsgCountParams {
    @SerializedName(value = "count")
    private int count;

    public UnreadMsgCountParams() {
    }

    public int getCount() {
        return this.count;
    }

    public UnreadMsgCountParams(int count) {
        this.count = count;
    }
}
