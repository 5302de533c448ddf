/*
 * Carries an engine type code and an engine path. The SerializedName annotations fix the Gson JSON
 * keys, so renaming a field does not change its serialized form.
 */
package com.aldalin.sixgame.game.event;

import com.google.gson.annotations.SerializedName;

public class GameEngineChangeEvent {

    @SerializedName("mEngineType")
    public int mEngineType;

    @SerializedName("mEnginePath")
    public String mEnginePath;

    public GameEngineChangeEvent(int engineType, String enginePath) {
        this.mEngineType = engineType;
        this.mEnginePath = enginePath;
    }
}
