/*
 * Describes one game in the hall: id, name, artwork, version and download data, ordering rank,
 * screen orientation and match and launch settings. It is read by Gson through its serialized
 * names or built from protobuf with parseFromPb. The locally installed version is excluded from
 * serialization and set afterwards by GameInfoCache. The game id is the key that cache uses.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

public class GameInfo {
  @SerializedName("autoDownload")
  private boolean autoDownload;
  @SerializedName("bgColor")
  private int bgColor;
  @SerializedName("bgImg")
  private String bgImg;
  @SerializedName("bonus")
  private int bonus;
  @SerializedName("engineType")
  private int engineType;
  @Expose(deserialize = false, serialize = false)
  private String existedLocalVersion;
  @SerializedName("gameId")
  private String gameId;
  @SerializedName("gameName")
  private String gameName;
  @SerializedName("gameVersion")
  private String gameVersion;
  @SerializedName("isHorizontalScreen")
  private boolean isHorizontalScreen;
  @SerializedName("launchType")
  private int launchType;
  @SerializedName("matchBg")
  private String matchBg;
  @SerializedName("matchType")
  private int matchType;
  @SerializedName("md5")
  private String md5;
  @SerializedName("rank")
  private int rank;
  @SerializedName("tagImg")
  private String tagImg;
  @SerializedName("upgradeUrl")
  private String upgradeUrl;

  /**
   * Returns null for a null message; existedLocalVersion is not set here and stays null until the
   * cache stamps it.
   */
  public static GameInfo parseFromPb(SixGameInfo.GameInfo pbInfo) {
    if (pbInfo == null) {
      return null;
    }
    GameInfo info = new GameInfo();
    info.gameId = pbInfo.gameId;
    info.gameName = pbInfo.gameName;
    // Several protobuf names differ from the field names: backgroundImage to bgImg,
    // backgroundColor to bgColor, tagImage to tagImg.
    info.bgImg = pbInfo.backgroundImage;
    info.bgColor = pbInfo.backgroundColor;
    info.tagImg = pbInfo.tagImage;
    info.gameVersion = pbInfo.gameVersion;
    info.upgradeUrl = pbInfo.upgradeUrl;
    info.md5 = pbInfo.md5;
    info.rank = pbInfo.rank;
    info.autoDownload = pbInfo.autoDownload;
    // The protobuf crossScreen flag becomes isHorizontalScreen.
    info.isHorizontalScreen = pbInfo.crossScreen;
    info.bonus = pbInfo.bonus;
    info.matchType = pbInfo.matchType;
    info.engineType = pbInfo.engineType;
    info.launchType = pbInfo.launchType;
    // The protobuf field matchPageBackgroundImg becomes matchBg.
    info.matchBg = pbInfo.matchPageBackgroundImg;
    return info;
  }

  public int getBgColor() {
    return this.bgColor;
  }

  public String getBgImg() {
    return this.bgImg;
  }

  public int getBonus() {
    return this.bonus;
  }

  public int getEngineType() {
    return this.engineType;
  }

  public String getExistedLocalVersion() {
    return this.existedLocalVersion;
  }

  /**
   * This id is the key under which GameInfoCache stores the game, so two infos with the same id
   * replace each other there.
   */
  public String getGameId() {
    return this.gameId;
  }

  public String getGameName() {
    return this.gameName;
  }

  public String getGameVersion() {
    return this.gameVersion;
  }

  public int getLaunchType() {
    return this.launchType;
  }

  public String getMatchBg() {
    return this.matchBg;
  }

  public int getMatchType() {
    return this.matchType;
  }

  public String getMd5() {
    return this.md5;
  }

  public int getRank() {
    return this.rank;
  }

  public String getTagImg() {
    return this.tagImg;
  }

  public String getUpgradeUrl() {
    return this.upgradeUrl;
  }

  public boolean isAutoDownload() {
    return this.autoDownload;
  }

  public boolean isHorizontalScreen() {
    return this.isHorizontalScreen;
  }

  public void setExistedLocalVersion(String existedLocalVersion) {
    this.existedLocalVersion = existedLocalVersion;
  }
}
