/*
 * Integer codes for a task's state, with one equality predicate per state.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameTaskStatusEnum {
    /**
     * Source retention: only static checks see the 0 to 3 range, and at runtime an unlisted value
     * makes all three predicates return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = TASK_PICKED)
    public @interface GTSE {
    }

    public static final int INVALID = 0;            //无效

    /**
     * The codes run 1 not done, 2 done but unclaimed, 3 claimed, but the predicates test equality
     * only, so nothing here relies on that numeric order.
     */
    public static final int TASK_UNDONE = 1;        //任务未完成
    public static final int TASK_DONE = 2;          //任务已完成未领取
    public static final int TASK_PICKED = 3;        //任务已领取


    public static boolean isUndone(@GTSE int gameTaskCategory) {
        return TASK_UNDONE == gameTaskCategory;
    }

    public static boolean isDone(@GTSE int gameTaskCategory) {
        return TASK_DONE == gameTaskCategory;
    }

    public static boolean isPicked(@GTSE int gameTaskCategory) {
        return TASK_PICKED == gameTaskCategory;
    }


}
