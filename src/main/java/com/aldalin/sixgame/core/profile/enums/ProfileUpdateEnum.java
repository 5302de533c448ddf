/*
 * Int codes naming which profile field an update concerns; PUE is a source-only IntDef, so lint
 * checks arguments against these five values.
 */
package com.aldalin.sixgame.core.profile.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProfileUpdateEnum {
    public static final int INVALID = 0;
    public static final int NAME = 1;
    public static final int GENDER = 2;
    public static final int AVATAR = 3;
    public static final int BIRTHDAY = 4;

    @IntDef({INVALID, NAME, GENDER, AVATAR, BIRTHDAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PUE {
    }
}
