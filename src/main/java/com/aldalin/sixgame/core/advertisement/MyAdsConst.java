/*
 * String constants for the ad setup: the app id and app name each advertiser SDK gets at init, the
 * A/B experiment group name, and a game-result key.
 */
package com.aldalin.sixgame.core.advertisement;

public class MyAdsConst {
    //广告对应的AppKey
    public static final String KWAI_APP_ID = "YOUR_KWAI_APP_ID";              //快手广告
    public static final String KWAI_APP_NAME = "SIXGAME";        //快手广告使用的应用名称

    public static final String BYTEDANCE_APP_ID = "YOUR_BYTEDANCE_APP_ID";        // 字节跳动
    public static final String BYTEDANCE_APP_NAME = "66小游戏";     // 名称

    //广告AB实验组名
    public static final String ADVERTISER_AB = "AdvertiserAb";

    public static final String KEY_GAME_RESULT = "game_result";
}
