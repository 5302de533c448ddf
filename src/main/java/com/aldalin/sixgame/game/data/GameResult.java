/*
 * Converts a protobuf game result response into a Gson-serializable result holding the room,
 * per-user results, coin rewards, ad entry, score display and an optional arena outcome. fromProto
 * does the conversion; parsePb only checks its argument and delegates to it, returning a fresh
 * object rather than this. Getters expose the fields read-only, and nothing shown changes them
 * after conversion.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameResult implements IPBParse {

    @SerializedName("gameId")
    private String gameId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("userGameResult")
    private UserGameResult[] userGameResult;
    @SerializedName("unit")
    private String unit;
    @SerializedName("gameAd")
    private GameAdEntryInfo gameAd;
    @SerializedName("incentiveCoin")
    private long incentiveCoin;
    @SerializedName("incentiveCoinIfViewedAd")
    private long incentiveCoinIfViewedAd;
    @SerializedName("coinIncentiveFlowId")
    private String coinIncentiveFlowId;
    @SerializedName("rewardReachLimit")
    private int rewardReachLimit;
    @SerializedName("tipsMode")
    private int tipsMode;
    /** 展示的分数字符串 */
    @SerializedName("scoreStr")
    private String scoreStr;
    /** 是否展示分数 */
    @SerializedName("showScore")
    private boolean showScore;

    @SerializedName("arenaGameResult")
    private ArenaSeasonRecord arenaGameResult;

    public static GameResult fromProto(SixGameResult.GameResultResponse pb) {
        if (pb == null) {
            return null;
        }
        GameResult data = new GameResult();
        data.gameId = pb.gameId;
        data.roomId = pb.roomId;
        // The array matches the proto's length, and a null proto entry becomes a null element
        // because UserGameResult.fromProto returns null for it.
        data.userGameResult = new UserGameResult[pb.userGameResult.length];
        for (int i=0; i<data.userGameResult.length; ++i) {
            data.userGameResult[i] = UserGameResult.fromProto(pb.userGameResult[i]);
        }
        float score = pb.score;
        data.unit = pb.unit;
        // gameAd comes from GameAdEntryInfo.parsePb, which decides what a missing ad turns into.
        data.gameAd = GameAdEntryInfo.parsePb(pb.gameAd);
        data.incentiveCoin = pb.incentiveCoin;
        data.incentiveCoinIfViewedAd = pb.incentiveCoinIfViewedAd;
        data.coinIncentiveFlowId = pb.coinIncentiveFlowId;
        data.rewardReachLimit = pb.rewardReachLimit;
        data.tipsMode = pb.tipsMode;
        data.scoreStr = pb.scoreStr;
        data.showScore = pb.showScore;
        // arenaGameResult stays null unless the response carries an arena result, in which case
        // its six fields are copied into a new ArenaSeasonRecord.
        ArenaSeasonRecord arenaSeasonRecord = null;
        SixGameResult.ArenaGameResult arenaResult = pb.arenaGameResult;
        if (arenaResult != null) {
            arenaSeasonRecord = new ArenaSeasonRecord();
            arenaSeasonRecord.arenaId = arenaResult.arenaId;
            arenaSeasonRecord.awardCoin = arenaResult.awardCoin;
            arenaSeasonRecord.arenaCoin = arenaResult.arenaCoin;
            arenaSeasonRecord.adGameAgain = arenaResult.adGameAgain;
            arenaSeasonRecord.adFlowId = arenaResult.adFlowId;
            arenaSeasonRecord.arenaEntrance = arenaResult.arenaEntrance;
        }
        data.arenaGameResult = arenaSeasonRecord;
        return data;
    }

    public String getCoinIncentiveFlowId() {
        return coinIncentiveFlowId;
    }

    public GameAdEntryInfo getGameAd() {
        return gameAd;
    }

    public String getGameId() {
        return gameId;
    }

    public long getIncentiveCoin() {
        return incentiveCoin;
    }

    public long getIncentiveCoinIfViewedAd() {
        return incentiveCoinIfViewedAd;
    }

    public int getRewardReachLimit() {
        return rewardReachLimit;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public int getTipsMode() {
        return tipsMode;
    }

    public String getUnit() {
        return unit;
    }

    public UserGameResult[] getUserGameResult() {
        return userGameResult;
    }

    @Override
    public Object parsePb(Object[] args) {
        // Returns null both for missing arguments and for a first argument of another type, so
        // callers cannot tell the two cases apart.
        if (args == null || args.length <= 0) {
            return null;
        }
        if (!(args[0] instanceof SixGameResult.GameResultResponse)) {
            return null;
        }
        SixGameResult.GameResultResponse pb = (SixGameResult.GameResultResponse) args[0];
        return GameResult.fromProto(pb);
    }

    public ArenaSeasonRecord getArenaGameResult() {
        return arenaGameResult;
    }

    @Override
    public ArrayList<GameResult> parsePbArray(Object... args) {
        return null;
    }
}
