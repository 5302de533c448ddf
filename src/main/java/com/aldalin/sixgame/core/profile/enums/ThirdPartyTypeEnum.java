/*
 * Byte codes for the account source (QQ, WeChat, phone), with equality predicates; the TPT IntDef
 * leaves out INVALID, so lint rejects INVALID where TPT is required.
 */
package com.aldalin.sixgame.core.profile.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThirdPartyTypeEnum {
    public static final byte INVALID = 0;

    public static final byte QQ = 1;

    public static final byte WECHAT = 2;

    public static final byte PHONE = 3;

    @Retention(value = RetentionPolicy.SOURCE)
    @IntDef(value = {
            QQ,
            WECHAT,
            PHONE
    })
    public @interface TPT {
    }

    /**
     * The predicates take a plain int, so any other value, INVALID included, simply yields false.
     */
    public static boolean isQQ(int type) {
        return QQ == type;
    }

    public static boolean isWechat(int type) {
        return WECHAT == type;
    }

    public static boolean isPhone(int type) {
        return 0 < type && PHONE == type;
    }

}
