/*
 * Converts gender between byte codes and the one-letter strings "M" and "F", and offers predicates
 * for testing a code. GT is a source-only IntDef, so it limits int parameters to the three codes
 * for lint and leaves nothing at runtime.
 */
package com.aldalin.sixgame.core.profile.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GenderTypeEnum {
    public static final byte GENDER_UNKNOWN = 0;
    public static final byte GENDER_MALE = 1;
    public static final byte GENDER_FEMALE = 2;

    @Retention(value = RetentionPolicy.SOURCE)
    @IntDef(value = {
            GENDER_UNKNOWN,
            GENDER_MALE,
            GENDER_FEMALE
    })
    public @interface GT {
    }

    /**
     * Matching is case-sensitive, so "m", null or any other string yields GENDER_UNKNOWN.
     */
    public static int getGenderFromStr(String type) {
        if ("M".equals(type)) {
            return GENDER_MALE;
        } else if ("F".equals(type)) {
            return GENDER_FEMALE;
        } else {
            return GENDER_UNKNOWN;
        }
    }

    /**
     * Reverses getGenderFromStr, except that unknown becomes "U", which getGenderFromStr maps back
     * to unknown through its else branch.
     */
    public static String getUpdateGenderStr(@GT int gender) {
        if (isMale(gender)) {
            return "M";
        } else if (isFemale(gender)) {
            return "F";
        } else {
            return "U";
        }
    }

    public static final boolean isMale(@GT int gender) {
        return GENDER_MALE == gender;
    }

    public static final boolean isFemale(@GT int gender) {
        return GENDER_FEMALE == gender;
    }

    public static final boolean isUnknown(@GT int gender) {
        // Zero and every negative value count as unknown; a value such as 3 is neither male,
        // female nor unknown.
        return gender <= 0;
    }

}
