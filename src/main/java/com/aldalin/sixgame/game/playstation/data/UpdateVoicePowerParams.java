/*
 * Gson-mapped wrapper for a single float voice power value under the key voicePower, set only
 * through the constructor.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class UpdateVoicePowerParams {
    @SerializedName(value = "voicePower")
    private float voicePower;

    public UpdateVoicePowerParams(float voicePower) {
        this.voicePower = voicePower;
    }

    public float getVoicePower() {
        return voicePower;
    }
}
