/*
 * Maps one game from the protobuf game list into a Gson-friendly object exposed through read-only
 * getters. fromProto is the only shown path that fills the fields; the one mutable field, extra,
 * is set afterwards through setExtra. GameListData.parsePb calls fromProto for each game of a list
 * response, and GameCardState wraps the result.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

public class GameInfoData {

    @SerializedName("gameId")
    private String gameId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("bgImg")
    private String bgImg;
    /**
     * Holds the proto's backgroundColor int unchanged, and getBackgroundColor returns it as is.
     */
    @SerializedName("bgColor")
    private int bgColor;
    @SerializedName("gameVersion")
    private String gameVersion;
    @SerializedName("upgradeUrl")
    private String upgradeUrl;
    @SerializedName("md5")
    private String md5;
    @SerializedName("rank")
    private int rank;
    @SerializedName("autoDownload")
    private boolean autoDownload;
    /**
     * Filled from the proto's crossScreen flag, not from a field of the same name.
     */
    @SerializedName("isHorizontalScreen")
    private boolean isHorizontalScreen;
    @SerializedName("bonus")
    private int bonus;
    @SerializedName("matchBg")
    private String matchBg; // 匹配页背景
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("engineType")
    private int engineType;
    @SerializedName("launchType")
    private int launchType;
    @SerializedName("hiddenGame")
    private boolean hiddenGame; // 是否是隐藏游戏
    @Expose(serialize = false, deserialize = false)
    private String extra;

    /**
     * Returns null for a null message, which GameListData relies on to drop that entry. Several
     * proto fields are renamed on the way: backgroundImage becomes bgImg, backgroundColor becomes
     * bgColor, crossScreen becomes isHorizontalScreen and matchPageBackgroundImg becomes matchBg.
     */
    public static GameInfoData fromProto(SixGameInfo.GameInfo pb) {
        if (pb == null) {
            return null;
        }
        GameInfoData data = new GameInfoData();
        data.gameId = pb.gameId;
        data.gameName = pb.gameName;
        data.bgImg = pb.backgroundImage;
        data.bgColor = pb.backgroundColor;
        String tagImg = pb.tagImage;
        data.gameVersion = pb.gameVersion;
        data.upgradeUrl = pb.upgradeUrl;
        data.md5 = pb.md5;
        data.rank = pb.rank;
        data.autoDownload = pb.autoDownload;
        data.isHorizontalScreen = pb.crossScreen;
        data.bonus = pb.bonus;
        data.matchType = pb.matchType;
        data.engineType = pb.engineType;
        data.launchType = pb.launchType;
        data.matchBg = pb.matchPageBackgroundImg;
        data.hiddenGame = pb.hiddenGame;
        return data;
    }

    public String getBackgroundImage() {
        return bgImg;
    }

    public int getBonus() {
        return bonus;
    }

    public int getEngineType() {
        return engineType;
    }

    public String getExtra() {
        return extra;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public boolean isHiddenGame() {
        return hiddenGame;
    }

    public int getLaunchType() {
        return launchType;
    }

    public String getMatchBackground() {
        return matchBg;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getMd5() {
        return md5;
    }

    public int getRank() {
        return rank;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public boolean isHorizontalScreen() {
        return isHorizontalScreen;
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
