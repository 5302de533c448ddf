/*
 * Integer match type codes with a range-limited source-only annotation and a check for the
 * one-versus-one type.
 */
package com.aldalin.sixgame.game.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 匹配类型枚举
 */
public class GameMatchTypeEnum {
    /**
     * 无效类型
     */
    public static final int INVALID = 0;

    /**
     * 1v1对战类型
     */
    public static final int ONE_VS_ONE = 1;

    /**
     * 匹配类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = ONE_VS_ONE)
    public @interface GMTE {

    }

    /**
     * 判断是否为1v1对战
     *
     * @param matchType 匹配类型
     * @return 是否
     */
    public static boolean is1VS1(@GMTE int matchType) {
        // Plain equality with no masking, unlike the engine type check, so 0x101 is not treated as
        // one-versus-one here.
        return ONE_VS_ONE == matchType;
    }
}
