/*
 * Carries a single foreground flag that is fixed at construction, serialized by Gson under the key
 * isForeground and readable afterwards.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class ClientForegroundStatusParams {

    @SerializedName("isForeground")
    private boolean isForeground;

    public ClientForegroundStatusParams(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
