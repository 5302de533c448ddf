/*
 * Extends the mic parameter base with an on flag that is set at construction and a needCache flag
 * that starts false and can be changed later; Gson writes them as on and needCache.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class EarpieceStatusParams extends BaseMicParams{

    @SerializedName("on")
    private boolean on;

    @SerializedName("needCache")
    private boolean needCache;

    public EarpieceStatusParams(boolean on) {
        this.on = on;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public boolean isOn() {
        return on;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }
}
