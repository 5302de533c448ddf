/*
 * Int codes for share platforms, with one equality predicate per platform and a lookup from
 * lowercase platform names to these codes.
 */
package com.aldalin.sixgame.core.share.enums;

import android.support.annotation.IntRange;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享的方式
 *
 */
public class ThirdPlatformTypeEnum {

    public static final int PLATFORM_INVALID = 0;
    public static final int PLATFORM_WE_CHAT = 1;
    public static final int PLATFORM_MOMENT = 2;
    public static final int PLATFORM_QQ = 3;
    public static final int PLATFORM_QZONE = 4;
    public static final int PLATFORM_WB = 5;
    public static final int PLATFORM_KWAI = 6;


    /**
     * Each predicate is an exact match on one code; none of them covers PLATFORM_INVALID.
     */
    public static boolean isWechat(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_WE_CHAT == type;
    }

    public static boolean isMoment(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_MOMENT == type;
    }

    public static boolean isQzone(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_QZONE == type;
    }

    public static boolean isQQ(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_QQ == type;
    }

    public static boolean isWeiBo(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_WB == type;
    }

    public static boolean isKwai(@ThirdPlatformTypeEnum.TP int type){
        return ThirdPlatformTypeEnum.PLATFORM_KWAI == type;
    }

    /**
     * Source retention means the 0 to 6 range is checked by lint only, not at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = PLATFORM_INVALID, to = PLATFORM_KWAI)
    public @interface TP {}

    /**
     * Matching is exact and case-sensitive: "qq" gives 3 but "QQ" gives -1. Null, empty and
     * unknown names also give -1, which differs from PLATFORM_INVALID and lies outside the TP
     * range, so a -1 result needs its own check before being used as a platform code.
     */
    public static int getPlatformId(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return -1;
        }
        switch (platform) {
            case "wechat":
                return PLATFORM_WE_CHAT;
            case "moment":
                return PLATFORM_MOMENT;
            case "qq":
                return PLATFORM_QQ;
            case "qzone":
                return PLATFORM_QZONE;
            case "weibo":
                return PLATFORM_WB;
            case "kwai":
                return PLATFORM_KWAI;
        }
        return -1;
    }

}
