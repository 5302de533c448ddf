/*
 * Holds the string "getGoldInfo" as a shared call-name constant.
 */
package com.aldalin.sixgame.coin.webview;

public class CoinJSCallConst {
    public static final String NATIVE_GET_GOLD_INFO = "getGoldInfo";
}
