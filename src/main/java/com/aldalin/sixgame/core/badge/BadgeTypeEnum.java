/*
 * Integer badge type constants, with a source-only annotation BE that limits annotated ints to
 * INVALID through LOTTERY_RESULT, that is 0 to 2, and a check for the message center type.
 */
package com.aldalin.sixgame.core.badge;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BadgeTypeEnum {
    public static final int INVALID = 0;
    public static final int MSG_CENTER = 1;

    /**
     * 抽奖获奖
     */
    public static final int LOTTERY_RESULT = 2;


    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = LOTTERY_RESULT)
    public @interface BE {
    }

    public static boolean isMsgCenter(int type) {
        return MSG_CENTER == type;
    }
}
