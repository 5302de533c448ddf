/*
 * Receives the result of a script run through JSBridgeManager.callJSFuncWithBack, after the outer
 * quotes and backslashes have been removed.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

/**
 * js执行后的回调
 */
public interface ICallJSBack {

  void onCallBack(String data);
}
