/*
 * Holds everything a game-result dialog shows: the outcome type, title, coin display settings and
 * amounts, the score display, and two button texts. It has no logic of its own. Each field is
 * filled through its setter and read back through its getter. A new instance starts as a draw that
 * shows the score but not coins.
 */
package com.aldalin.sixgame.game.data;

public class GameResultDialogInfo {
    /**
     * Outcome codes for typeResult. setTypeResult accepts any short, so these values are not
     * enforced here.
     */
    public static final short TYPE_RESULT_VICTORY = 1;
    public static final short TYPE_RESULT_DRAW = 2;
    public static final short TYPE_RESULT_FAIL = 3;
    public static final short TYPE_RESULT_DROP_OUT = 4;
    public static final short TYPE_RESULT_LOSE_QUICKLY = 6;

    /**
     * Levels for coinNumLevel. They are not enforced either.
     */
    public static final short COIN_NUM_LEVEL_LOW = 1;
    public static final short COIN_NUM_LEVEL_MEDIUM = 2;
    public static final short COIN_NUM_LEVEL_HIGH = 3;

    //胜利 平局 失败 退场
    private short typeResult = TYPE_RESULT_DRAW;
    private String title;
    //显示金币
    private boolean isShowCoin = false;
    /**
     * Defaults to 0, which matches none of the COIN_NUM_LEVEL constants until a level is set.
     */
    private short coinNumLevel = 0;
    private long incentiveCoin;
    /**
     * Kept next to incentiveCoin as a separate amount. This class does not derive either value
     * from the other.
     */
    private long incentiveCoinIfViewedAd;
    // 显示分数
    private String scoreStr;
    /**
     * Starts true while isShowCoin starts false, so an unconfigured dialog shows the score but not
     * coins.
     */
    private boolean showScore = true;
    private String unit;
    private ArenaGameResult arenaGameResult;
    // 是否只显示分数
    private boolean onlyShowScore = false;
    // 是否只显示钱
    private boolean onlyShowCoin = false;

    //text
    private String textPositive;
    /**
     * Paired with textPositive. Both stay null until set.
     */
    private String textNegative;

    public ArenaGameResult getArenaGameResult() {
        return arenaGameResult;
    }

    public void setArenaGameResult(ArenaGameResult arenaGameResult) {
        this.arenaGameResult = arenaGameResult;
    }

    public short getCoinNumLevel() {
        return coinNumLevel;
    }

    public long getIncentiveCoin() {
        return incentiveCoin;
    }

    public long getIncentiveCoinIfViewedAd() {
        return incentiveCoinIfViewedAd;
    }

    /**
     * The flags onlyShowCoin and onlyShowScore are read independently of getShowCoin and
     * getShowScore. No setter here changes one flag when another is set.
     */
    public boolean getOnlyShowCoin() {
        return onlyShowCoin;
    }

    public boolean getOnlyShowScore() {
        return onlyShowScore;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public boolean getShowCoin() {
        return isShowCoin;
    }

    public boolean getShowScore() {
        return showScore;
    }

    public String getTextNegative() {
        return textNegative;
    }

    public String getTextPositive() {
        return textPositive;
    }

    public String getTitle() {
        return title;
    }

    public short getTypeResult() {
        return typeResult;
    }

    public String getUnit() {
        return unit;
    }

    public void setCoinNumLevel(short coinNumLevel) {
        this.coinNumLevel = coinNumLevel;
    }

    public void setIncentiveCoin(long incentiveCoin) {
        this.incentiveCoin = incentiveCoin;
    }

    public void setIncentiveCoinIfViewedAd(long incentiveCoinIfViewedAd) {
        this.incentiveCoinIfViewedAd = incentiveCoinIfViewedAd;
    }

    public void setOnlyShowCoin(boolean onlyShowCoin) {
        this.onlyShowCoin = onlyShowCoin;
    }

    public void setOnlyShowScore(boolean onlyShowScore) {
        this.onlyShowScore = onlyShowScore;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    /**
     * Writes the field isShowCoin. The accessor pair uses the names getShowCoin and setShowCoin
     * rather than the field name.
     */
    public void setShowCoin(boolean showCoin) {
        isShowCoin = showCoin;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public void setTextNegative(String textNegative) {
        this.textNegative = textNegative;
    }

    public void setTextPositive(String textPositive) {
        this.textPositive = textPositive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeResult(short typeResult) {
        this.typeResult = typeResult;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
