package com.aldalin.sixgame.core.webview.jsbridge;

public interface IJSCallFunction {

  /***
   * js调用接口，回调
   * @param data
   */
  void onJSCall(String data);
}
