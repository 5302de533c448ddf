/*
 * Integer codes for a task category, novice or daily, plus 0 for invalid, with one equality
 * predicate per category.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameTaskCategoryEnum {
    /**
     * Source retention: only static checks see the 0 to 2 range, and at runtime any value other
     * than 1 or 2 makes both predicates return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = CATEGORY_DAILY)
    public @interface GTCE {
    }

    public static final int INVALID = 0;            //无效

    public static final int CATEGORY_NOVICE = 1;        //新手任务
    public static final int CATEGORY_DAILY = 2;         //每日任务


    public static boolean isNovice(@GTCE int gameTaskCategory) {
        return CATEGORY_NOVICE == gameTaskCategory;
    }

    public static boolean isDaily(@GTCE int gameTaskCategory) {
        return CATEGORY_DAILY == gameTaskCategory;
    }


}
