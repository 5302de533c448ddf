/*
 * Defines integer award states 0 to 2, with a source-only range annotation so tools can check int
 * parameters against that range, plus two predicates that each compare a value against one state.
 */
package com.aldalin.sixgame.personal.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AwardStatusEnum {

    @IntRange(from = INVALID, to = ACHIEVED)
    @Retention(RetentionPolicy.SOURCE)
    public @interface CASE {
    }

    public static final int INVALID = 0;
    public static final int NOT_ACHIEVED = 1;
    public static final int ACHIEVED = 2;

    /**
     * Any other value, including INVALID, gives false here.
     */
    public static boolean isNotAchievedStatus(@CASE int status) {
        return (NOT_ACHIEVED == status);
    }

    public static boolean isAchievedStatus(@CASE int status) {
        return (ACHIEVED == status);
    }
}
