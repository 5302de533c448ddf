/*
 * Holds a tab index, serialized by Gson under the key tab.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GameTabParams {

    public GameTabParams(int tab) {
        this.tab = tab;
    }

    @SerializedName("tab")
    public int tab;
}
