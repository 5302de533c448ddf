/*
 * Integer codes for novice task types, 101 to 105 plus 0 for invalid, with one equality predicate
 * per code.
 */
package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoviceTaskTypeEnum {
    /**
     * Source retention: only static checks see the 0 to 105 range, so a value such as 50 passes
     * them yet makes every predicate here return false.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = INVALID, to = SCAN_INVITATION_CODE)
    public @interface NTTE {
    }

    public static final int INVALID = 0;            //无效

    public static final int REGISTER = 101;         //注册
    public static final int WITHDRAW = 102;         //提现

    /**
     * This invite code is 103, while the daily invite code in DailyTaskTypeEnum is 201; the two
     * sets do not overlap, so each type's predicates must be matched to the task's category.
     */
    public static final int INVITE = 103;           //邀请
    public static final int INVITATION_CODE = 104;  //邀请码
    public static final int SCAN_INVITATION_CODE = 105; //扫码填写邀请码


    public static boolean isRegister(@NTTE int noviceTaskType) {
        return REGISTER == noviceTaskType;
    }

    public static boolean isWithdraw(@NTTE int noviceTaskType) {
        return WITHDRAW == noviceTaskType;
    }

    public static boolean isInvite(@NTTE int noviceTaskType) {
        return INVITE == noviceTaskType;
    }

    public static boolean isInviteCode(@NTTE int noviceTaskType) {
        return INVITATION_CODE == noviceTaskType;
    }

    public static boolean isScanInviteCode(@NTTE int noviceTaskType) {
        return SCAN_INVITATION_CODE == noviceTaskType;
    }

}
