/*
 * Integer codes for a badge operation, add or clear, plus 0 for invalid, with one equality
 * predicate per operation.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameTaskBadgeOpTypeEnum {
    /**
     * Source retention: only static checks see the 0 to 2 range, and at runtime an unlisted value
     * makes both predicates return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = BADGE_CLEAR)
    public @interface GTBOTE {
    }

    public static final int INVALID = 0;            //无效

    public static final int BADGE_ADD = 1;           //添加角标
    public static final int BADGE_CLEAR = 2;        //清除角标


    public static boolean isAdd(@GTBOTE int gameTaskCategory) {
        return BADGE_ADD == gameTaskCategory;
    }

    public static boolean isClear(@GTBOTE int gameTaskCategory) {
        return BADGE_CLEAR == gameTaskCategory;
    }


}
