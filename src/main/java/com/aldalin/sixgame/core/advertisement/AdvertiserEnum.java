/*
 * Byte codes naming the supported advertisers, with predicates that each compare an int advertiser
 * id against one code; 0 marks an unset or unknown advertiser.
 */
package com.aldalin.sixgame.core.advertisement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告
 */

public class AdvertiserEnum {

    /**
     * 无效
     */
    public static final byte INVALID = 0;
    /**
     * 快手广告
     */
    public static final byte KWAI_AD = 1;
    /**
     * 字节跳动
     */
    public static final byte BYTE_DANCE = 2;


    // 广告商ID的取值范围
    @Retention(RetentionPolicy.SOURCE)
    public @interface GT {

    }

    public static boolean isByteDance(@GT int advertiserId) {
        return BYTE_DANCE == advertiserId;
    }

    /**
     * MyAdsManager.init checks this first and returns before creating any SDK when it holds.
     */
    public static boolean isInvalid(@GT int advertiserId) {
        return advertiserId == INVALID;
    }

    public static boolean isKwaiAd(@GT int advertiserId) {
        return KWAI_AD == advertiserId;
    }
}
