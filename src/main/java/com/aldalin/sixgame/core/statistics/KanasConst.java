/*
 * Holds the app key and index strings for the kanas statistics setup.
 */
package com.aldalin.sixgame.core.statistics;

/**
 * 定义kanas常量
 *
 */

public class KanasConst {

    public static final String APP_KEY = "YOUR_KANAS_APP_KEY";
    public static final String WB_INDEX = "YOUR_KANAS_WB_INDEX";


}
