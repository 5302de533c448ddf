package com.aldalin.sixgame.game.enums;

/**
 * 游戏结果枚举类
 */
public final class PSGameResultEnum {
    /**
     * 未知结果
     */
    public static final int RESULT_UNKNOWN = -123456;
    /**
     * 赢
     */
    public static final int RESULT_WIN = 1;
    /**
     * 输
     */
    public static final int RESULT_LOSE = -1;
    /**
     * 平
     */
    public static final int RESULT_DRAW = 0;

    /**
     * 是否是赢
     *
     * @param result 游戏结果
     * @return 是否
     */
    public static boolean isWin(int result) {
        // Any positive value counts as a win, not just RESULT_WIN (1).
        return result > 0;
    }

    /**
     * 是否是平局
     *
     * @param result 游戏结果
     * @return 是否
     */
    public static boolean isDraw(int result) {
        return result == RESULT_DRAW;
    }

    /**
     * 是否是未知结果
     *
     * @param result 游戏结果
     * @return 是否
     */
    public static boolean isUnknown(int result) {
        return result == RESULT_UNKNOWN;
    }

    /**
     * 是否是输
     *
     * @param result 游戏结果
     * @return 是否
     */
    public static boolean isLose(int result) {
        // RESULT_UNKNOWN is negative, so it must be excluded here, or unknown results would read
        // as losses.
        return (result < 0) && !isUnknown(result);
    }
}
