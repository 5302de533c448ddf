package com.aldalin.sixgame.game.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 游戏启动类型枚举
 */
public class GameLaunchTypeEnum {

    /**
     * 无效类型
     */
    public static final int INVALID_TYPE = 0;

    /**
     * 默认类型
     */
    public static final int DEFAULT = 1;

    /**
     * 游戏启动类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID_TYPE, to = DEFAULT)
    public @interface GLTE {
    }
}
