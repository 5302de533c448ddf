/*
 * Carries one hidden flag, set at construction and serialized by Gson under the key hidden.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class HideNativeCloseBtnParams {


    @SerializedName("hidden")
    private boolean hidden;

    public HideNativeCloseBtnParams(boolean hidden){
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
