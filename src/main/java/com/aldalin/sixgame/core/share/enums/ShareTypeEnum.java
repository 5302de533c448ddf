/*
 * Int codes for share types; STE limits annotated ints to 0 through 3 by lint only, since source
 * retention leaves no runtime check.
 */
package com.aldalin.sixgame.core.share.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享id
 *
 */

public class ShareTypeEnum {

    public static final int UNKNOWN = 0;
    public static final int TASK = 1;
    public static final int PROFILE_SHARE = 2;
    public static final int PROFILE_BOTTOM_SHARE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = UNKNOWN, to = PROFILE_BOTTOM_SHARE)
    public @interface STE {}

}
