/*
 * Holds the id of the user whose profile is requested, public and serialized under userId.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class ShowUserProfileReqParams {
    public ShowUserProfileReqParams(String userId) {
        this.userId = userId;
    }

    @SerializedName("userId")
    public String userId;

    public String getUserId() {
        return userId;
    }
}
