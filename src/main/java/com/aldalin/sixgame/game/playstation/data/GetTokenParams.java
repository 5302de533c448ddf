/*
 * Holds an sid serialized under sid, kept protected so that subclasses can reach it.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GetTokenParams {

    @SerializedName("sid")
    protected String sid;

    public GetTokenParams(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
