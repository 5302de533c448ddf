package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 获取token结果
 *
 */
public class OnGetTokenEvent {
    @SerializedName("token")
    public String token;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    public OnGetTokenEvent(String token, int code, String msg) {
        this.token = token;
        this.code = code;
        this.msg = msg;
    }
}
