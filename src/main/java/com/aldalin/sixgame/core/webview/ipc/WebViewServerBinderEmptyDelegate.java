package com.aldalin.sixgame.core.webview.ipc;

import com.kwai.chat.components.mylogger.MyLog;

public class WebViewServerBinderEmptyDelegate extends WebViewServerBinder.Delegate {

  final static String TAG = "WebViewSBinderEmptyDelegate";
  final static WebViewServerBinderEmptyDelegate DELEGATE = new WebViewServerBinderEmptyDelegate();

  @Override
  public void addModuleBizDelegate(WebViewServerBinder.BizDelegate bizDelegate) {
    MyLog.w(TAG, "addModuleBizDelegate");
  }

  @Override
  public void notifyWebViewClient(String action, String data, String jsonValue) {
    MyLog.w(TAG, "notifyWebViewClient");
  }

  @Override
  public void notifyWebViewServer(String action, String data) {
    MyLog.w(TAG, "notifyWebViewServer");
  }

  @Override
  public void setWebViewClientCallback(IWebViewClientCallback callback) {
    MyLog.w(TAG, "setWebViewClientCallback");
  }

}
