/*
 * A LinkedHashMap from user id to name, avatar and gender, so Gson serializes it as a JSON object
 * keyed by uid in insertion order.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class UserInfoResponseParams extends LinkedHashMap<String, UserInfoResponseParams.UserInfo> {

    @Keep
    public static class UserInfo {
        public UserInfo(String name, String icon, int gender) {
            this.name = name;
            this.icon = icon;
            this.gender = gender;
        }

        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "headImage")
        public String icon;
        @SerializedName(value = "gender")
        public int gender;
    }

    /**
     * put replaces the entry for a repeated uid and keeps its original position in iteration
     * order.
     */
    public void add(String uid, String name, String icon, int gender) {
        this.put(uid, new UserInfo(name, icon, gender));
    }
}
