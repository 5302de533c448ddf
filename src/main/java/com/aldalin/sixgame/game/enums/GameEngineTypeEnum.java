/*
 * Integer engine type codes, a source-only annotation limiting tagged values to the range 0 to 1,
 * and a check that reads the engine kind from the low byte.
 */
package com.aldalin.sixgame.game.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 游戏引擎类型枚举
 */
public final class GameEngineTypeEnum {


    /**
     * 无效值
     */
    public static final int INVALID = 0;

    /**
     * 2D引擎
     */
    public static final int COCOS_2D = 1;

    /**
     * GETE
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = COCOS_2D)
    public @interface GETE {

    }

    /**
     * 判断是否为Cocos2D引擎（只看低8位）
     *
     * @param engineType 引擎类型
     * @return 是否
     */
    public static boolean isCocos2D(@GameEngineTypeEnum.GETE int engineType) {
        // Masks off everything above the low 8 bits before comparing, so 0x101 & 0xFF = 1 counts
        // as 2D while 0x100 & 0xFF = 0 does not.
        return COCOS_2D == (engineType & 0xFF);
    }
}
