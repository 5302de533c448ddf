/*
 * Exposes one method, error, to page scripts under the name JSBridgeManager injects. Calling it
 * logs an error and returns null to the script.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

import android.webkit.JavascriptInterface;

import app.log.Logger;

/***
 * js 回调接口
 */
public class JSCallObject {

  @JavascriptInterface
  public String error() {
    Logger.logError("JSCallObject", "call js function error");
    return null;
  }
}
