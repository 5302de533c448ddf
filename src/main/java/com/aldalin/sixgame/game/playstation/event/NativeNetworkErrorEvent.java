/*
 * Carries the details of a failed native network call as four public fields. Each JSON key is the
 * same as its field name, so Gson output uses those names.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 底层网络上报返回失败
 *
 */
public class NativeNetworkErrorEvent {

    @SerializedName("command")
    public String command;
    @SerializedName("seq")
    public String seq;
    @SerializedName("errorCode")
    public int errorCode;
    @SerializedName("errorMsg")
    public String errorMsg;

    /**
     * Stores the values as given without checks, so null strings pass through.
     */
    public NativeNetworkErrorEvent(String command, String seq, int errorCode, String errorMsg) {
        this.command = command;
        this.seq = seq;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
