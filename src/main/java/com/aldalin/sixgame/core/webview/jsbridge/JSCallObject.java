package com.aldalin.sixgame.core.webview.jsbridge;

import android.webkit.JavascriptInterface;

import com.kwai.chat.components.mylogger.MyLog;

/***
 * js 回调接口
 */
public class JSCallObject {

  @JavascriptInterface
  public String error() {
    MyLog.e("JSCallObject", "call js function error");
    return null;
  }
}
