/*
 * Holds one game engine entry built from the protobuf engine info, read through getters and
 * serializable by Gson under the names given in @SerializedName.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

public class GameEngine {

    @SerializedName("engineType")
    private int engineType;
    @SerializedName("engineVersion")
    private String engineVersion;
    @SerializedName("upgradeUrl")
    private String upgradeUrl;
    @SerializedName("md5")
    private String md5;
    @Expose(serialize = false, deserialize = false)
    private String extra;

    /**
     * Returns null for a null message; otherwise copies the type, version, upgrade URL and md5,
     * with the proto's version field landing in engineVersion.
     */
    public static GameEngine fromProto(SixGameInfo.GameEngineInfo pb) {
        if (pb == null) {
            return null;
        }
        GameEngine instance = new GameEngine();
        instance.engineType = pb.engineType;
        instance.engineVersion = pb.version;
        instance.upgradeUrl = pb.upgradeUrl;
        instance.md5 = pb.md5;
        return instance;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public String getExtra() {
        return extra;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
