/*
 * Integer type codes for the extension field of the persisted game download history, with a
 * source-only marker annotation and exact-match checks for each code.
 */
package com.aldalin.sixgame.game.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 游戏下载历史记录持久化表扩展字段的信息枚举类
 */
public final class GameDownloadRecordTypeEnum {
    /**
     * 游戏
     */
    public static final int TYPE_GAME = 0;
    /**
     * 引擎
     */
    public static final int TYPE_ENGINE = 1;

    /**
     * GameDownloadRecordTypeEnum
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GDRT {
    }

    /**
     * Exact comparison with 0, so any value other than the two defined codes makes both this and
     * isEngine return false.
     */
    public static final boolean isGame(@GDRT int type) {
        return TYPE_GAME == type;
    }

    public static final boolean isEngine(@GDRT int type) {
        return TYPE_ENGINE == type;
    }
}
