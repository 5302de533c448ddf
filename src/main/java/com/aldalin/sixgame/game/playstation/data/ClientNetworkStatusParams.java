/*
 * Carries a single connection flag that is fixed at construction, serialized by Gson under the key
 * isConnected and readable afterwards.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class ClientNetworkStatusParams {

    @SerializedName("isConnected")
    private boolean isConnected;

    public ClientNetworkStatusParams(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
