/*
 * Implements the server delegate with every method only logging a warning, so any registration,
 * callback or notification sent to it is dropped. DELEGATE holds the one shared instance.
 */
package com.aldalin.sixgame.core.webview.ipc;

import app.log.Logger;

public class WebViewServerBinderEmptyDelegate extends WebViewServerBinder.ServerDelegate {

  final static String TAG = "WebViewSBinderEmptyDelegate";
  final static WebViewServerBinderEmptyDelegate DELEGATE = new WebViewServerBinderEmptyDelegate();

  @Override
  public void addModuleBizDelegate(WebViewServerBinder.NoOpServerDelegate bizDelegate) {
    Logger.logWarn(TAG, "addModuleBizDelegate");
  }

  @Override
  public void notifyWebViewClient(String action, String data, String jsonValue) {
    Logger.logWarn(TAG, "notifyWebViewClient");
  }

  @Override
  public void notifyWebViewServer(String action, String data) {
    Logger.logWarn(TAG, "notifyWebViewServer");
  }

  @Override
  public void setWebViewClientCallback(IWebViewClientCallback callback) {
    Logger.logWarn(TAG, "setWebViewClientCallback");
  }

}
