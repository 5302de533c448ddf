/*
 * Lets JsBridgeManager reach the activity's WebView. Both methods read the activity's webView
 * field on each call, so they act on whatever WebView the activity holds at that moment.
 */
package com.aldalin.sixgame.core.webview;

import android.webkit.ValueCallback;

import com.aldalin.sixgame.core.webview.bridge.JsBridgeManager;

class JsBridgeAdapter implements JsBridgeManager.JsWebView {
  final BaseWebViewActivity activity;

  JsBridgeAdapter(BaseWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void evaluateJavascript(String script, ValueCallback<String> callback) {
    activity.webView.evaluateJavascript(script, callback);
  }

  @Override
  public void addJavascriptInterface(Object jsBridge, String name) {
    activity.webView.addJavascriptInterface(jsBridge, name);
  }
}
