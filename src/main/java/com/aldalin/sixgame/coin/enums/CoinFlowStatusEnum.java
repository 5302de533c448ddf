/*
 * Defines the int codes for a coin flow's status, with a source-only annotation that limits
 * checked parameters to 0 through 3 and predicates that each compare a status against one code.
 */
package com.aldalin.sixgame.coin.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 金额流状态 流水的状态，
 * 1 = 进行中，
 * 2 = 成功
 * 3 = 失败
 */
public class CoinFlowStatusEnum {

    public static final int INVALID = 0;

    public static final int PROCESSING = 1;

    public static final int SUCCESS = 2;

    public static final int FAILED = 3;

    /**
     * The range runs from INVALID to FAILED, and with SOURCE retention it is checked only by
     * tooling at build time; nothing checks it at run time.
     */
    @IntRange(from = INVALID, to = FAILED)
    @Retention(RetentionPolicy.SOURCE)
    public @interface CFSE {
    }

    public static boolean isProcessing(@CFSE int status){
        return PROCESSING == status;
    }

    public static boolean isSuccess(@CFSE int status){
        return SUCCESS == status;
    }

    public static boolean isFailed(@CFSE int status){
        return FAILED == status;
    }

}
