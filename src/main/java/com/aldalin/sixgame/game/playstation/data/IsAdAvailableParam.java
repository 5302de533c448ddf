/*
 * Describes an ad availability check in two shapes: a query built from type and scene id, and an
 * answer built from type, availability and name. Fields that the chosen constructor skips stay
 * null or false, and Keep stops shrinkers from stripping the class.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 描述 判断广告是否可以播放
 */
@Keep
public class IsAdAvailableParam {

    @SerializedName("type")
    public int type;

    @SerializedName("sceneId")
    public String sceneId;

    @SerializedName("available")
    public boolean available;

    @SerializedName("name")
    public String name;

    public IsAdAvailableParam(int type, String sceneId) {
        this.type = type;
        this.sceneId = sceneId;
    }

    public IsAdAvailableParam(int type,boolean available,String name) {
        this.type = type;
        this.available = available;
        this.name = name;
    }
}
