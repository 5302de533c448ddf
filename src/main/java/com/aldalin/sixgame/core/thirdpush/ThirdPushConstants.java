/*
 * Holds the app id and key issued for Xiaomi push as shared string constants.
 */
package com.aldalin.sixgame.core.thirdpush;

public class ThirdPushConstants {

    /**
     * 小米推送申请的小米id
     */
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    /**
     * 小米推送申请的小米key
     */
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

}
