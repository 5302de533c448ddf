/*
 * Integer codes for daily task types, 201 to 204 plus 0 for invalid, with one equality predicate
 * per code.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DailyTaskTypeEnum {
    /**
     * Source retention means this annotation only guides static checks; at runtime each predicate
     * takes any int, and a value such as 150, inside the 0 to 204 range but not a listed code,
     * just makes all four return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = REMIND_PLAYING_GAME)
    public @interface DTTE {
    }

    public static final int INVALID = 0;            //无效

    public static final int INVITE = 201;           //邀请好友
    public static final int PLAYING_GAME = 202;     //进入游戏
    public static final int DAILY_SHARE = 203;      //游戏分享
    public static final int REMIND_PLAYING_GAME = 204;  //提醒试玩


    public static boolean isInvite(@DTTE int gameTaskCategory) {
        return INVITE == gameTaskCategory;
    }

    public static boolean isplayGame(@DTTE int gameTaskCategory) {
        return PLAYING_GAME == gameTaskCategory;
    }

    public static boolean isDailyShare(@DTTE int gameTaskCategory) {
        return DAILY_SHARE == gameTaskCategory;
    }

    public static boolean isRemind(@DTTE int gameTaskCategory) {
        return REMIND_PLAYING_GAME == gameTaskCategory;
    }

}
