/*
 * Holds two custom permission name strings, both prefixed with the package com.aldalin.sixgame.
 */
package com.aldalin.sixgame;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.aldalin.sixgame.permission.KW_SDK_BROADCAST";
        public static final String MIPUSH_RECEIVE = "com.aldalin.sixgame.permission.MIPUSH_RECEIVE";
    }
}
