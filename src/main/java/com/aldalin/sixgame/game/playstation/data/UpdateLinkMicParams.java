/*
 * Gson-mapped pair of a user id and a linkMic flag, both fixed at construction and exposed through
 * getters; there is no empty constructor.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class UpdateLinkMicParams {
    @SerializedName(value = "userId")
    private String userId;
    @SerializedName(value = "linkMic")
    private boolean linkMic;

    public UpdateLinkMicParams(String userId, boolean linkMic) {
        this.userId = userId;
        this.linkMic = linkMic;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLinkMic() {
        return linkMic;
    }
}
