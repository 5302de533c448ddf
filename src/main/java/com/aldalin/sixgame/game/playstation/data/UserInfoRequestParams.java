package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏请求用户信息参数
 */
public class UserInfoRequestParams {
    @SerializedName(value = "appId")
    private String appId;
    @SerializedName(value = "userId")
    private String userId;

    public UserInfoRequestParams(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }
}
