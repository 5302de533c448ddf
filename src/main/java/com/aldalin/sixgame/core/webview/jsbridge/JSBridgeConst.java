/*
 * Holds the default bridge scheme that JSBridgeManager starts with and the empty string that
 * JSBridgeBiz returns when there is no action.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

public class JSBridgeConst {

  public static final String DEFAULT_SCHEME = "jsbridge";
  public static final String EMPTY_STR = "";
}
