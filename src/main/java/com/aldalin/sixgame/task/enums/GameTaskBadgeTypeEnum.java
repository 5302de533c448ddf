/*
 * Integer codes for a badge type, sign-in or award, plus 0 for invalid, with one equality
 * predicate per type.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameTaskBadgeTypeEnum {
    /**
     * Source retention: only static checks see the 0 to 2 range, and at runtime 0 or any unlisted
     * value makes both predicates return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = TASK_AWARD)
    public @interface GTBTE {
    }

    public static final int INVALID = 0;            //无效

    public static final int TASK_SIGN_IN = 1;           //新签到任务
    public static final int TASK_AWARD = 2;        //签到任务完成


    public static boolean isSignIn(@GTBTE int gameTaskCategory) {
        return TASK_SIGN_IN == gameTaskCategory;
    }

    public static boolean isAward(@GTBTE int gameTaskCategory) {
        return TASK_AWARD == gameTaskCategory;
    }


}
