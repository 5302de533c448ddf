/*
 * Wraps a single isBackground flag that is fixed at construction and serialized by Gson under the
 * same key.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class EffectParams {

    @SerializedName("isBackground")
    private boolean isBackground;

    public EffectParams(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public boolean isBackground() {
        return isBackground;
    }
}
