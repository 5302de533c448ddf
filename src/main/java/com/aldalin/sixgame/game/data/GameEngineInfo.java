/*
 * Describes one game engine build: type, version, download URL and md5, read by Gson through
 * serialized names or built from protobuf, plus the locally installed version that the engine
 * cache fills in.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

public class GameEngineInfo {
  @SerializedName("engineType")
  private int engineType;
  @SerializedName("engineVersion")
  private String engineVersion;
  @Expose(deserialize = false, serialize = false)
  private String existedLocalVersion;
  @SerializedName("md5")
  private String md5;
  @SerializedName("upgradeUrl")
  private String upgradeUrl;

  /**
   * Returns null for a null message; existedLocalVersion stays null here until GameEngineCache
   * stamps it.
   */
  public static GameEngineInfo parseFromPb(SixGameInfo.GameEngineInfo pbInfo) {
    if (pbInfo == null) {
      return null;
    }
    GameEngineInfo info = new GameEngineInfo();
    info.engineType = pbInfo.engineType;
    // The protobuf field version maps to engineVersion.
    info.engineVersion = pbInfo.version;
    info.upgradeUrl = pbInfo.upgradeUrl;
    info.md5 = pbInfo.md5;
    return info;
  }

  public int getEngineType() {
    return this.engineType;
  }

  public String getEngineVersion() {
    return this.engineVersion;
  }

  public String getExistedLocalVersion() {
    return this.existedLocalVersion;
  }

  public String getMd5() {
    return this.md5;
  }

  public String getUpgradeUrl() {
    return this.upgradeUrl;
  }

  public void setExistedLocalVersion(String existedLocalVersion) {
    this.existedLocalVersion = existedLocalVersion;
  }
}
