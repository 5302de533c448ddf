/*
 * Connects a web page to native code. setWebView injects a JSCallObject under
 * NATIVE_TO_JS_OBJ_NAME and keeps the view for running scripts, and registerJSCallFunc maps action
 * names to handlers. handleJSRequestUrl, fed by JSBridgeWebViewClient for URLs with the bridge
 * scheme, calls the handler that matches the URL host. Scripts run only once setWebView has
 * supplied a view; before that, and after destroy, the call methods log an error and return.
 */
package com.aldalin.sixgame.core.webview.jsbridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/***
 * js 访问native的桥梁
 */
public class JSBridgeManager {

  private static final String TAG = "JSBridgeManager";

  /***
   * 提供给js 回调native的名字
   */
  public final static String NATIVE_TO_JS_OBJ_NAME = "window" + ".androidCallBack";

  private static volatile JSBridgeManager sInstance = null;

  //JS与native的约定url scheme
  private String mJSBridgeScheme = JSBridgeConst.DEFAULT_SCHEME;

  /**
   * Keyed by action, which is the URL host as read by JSBridgeBiz.
   */
  private Map<String, IJSCallFunction> mJSCallFunctionMap = new HashMap<>();

  //需要webview提供能力
  private IWebView mWebView;

  public void setWebView(IWebView webView) {
    // A null view is ignored and leaves any earlier view in place.
    if (null != webView) {
      mWebView = webView;
      //js 调用 native的回调
      mWebView.addJavascriptInterface(new JSCallObject(), NATIVE_TO_JS_OBJ_NAME);
    }
  }

  public String getJSBridgeScheme() {
    return mJSBridgeScheme;
  }

  /***
   * 设置 js 与 native 约定的scheme
   * @param scheme
   */
  public void setJSBridgeScheme(String scheme) {
    // An empty scheme is ignored, and the current one is kept.
    if (!TextUtils.isEmpty(scheme)) {
      mJSBridgeScheme = scheme;
    }
  }

  /***
   * 调用js的方法
   * @param script
   */
  public void callJSFunc(String script) {
    if (TextUtils.isEmpty(script) || mWebView == null) {
      Logger.logError(TAG, "callJSFunc error");
      return;
    }

    // The script's result is discarded.
    mWebView.evaluateJavascript(script, new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {

      }
    });
  }

  public void callJSFuncWithBack(String script, final ICallJSBack callJSBack) {
    if (TextUtils.isEmpty(script) || callJSBack == null || mWebView == null) {
      Logger.logError(TAG, "callJSFunc error");
      return;
    }

    mWebView.evaluateJavascript(script, new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callJSBack != null) {
          // evaluateJavascript reports a string result in JSON quotes. The outer quotes are cut
          // and every backslash is removed, so "{\"a\":1}" becomes {"a":1}. Numbers, null and
          // other unquoted results pass through unchanged.
          if (value != null && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1).replaceAll("\\\\", "");
          }
          callJSBack.onCallBack(value);
        }
      }
    });
  }

  /***
   * 处理js请求url地址
   * @param url
   */
  public void handleJSRequestUrl(String url) {
    String action = JSBridgeBiz.getActionFromJSRequestUrl(url);
    IJSCallFunction callFunction = mJSCallFunctionMap.get(action);
    if (callFunction != null) {
      // The full URL is passed so the handler can read its parameters with
      // JSBridgeBiz.getParamsFromJSRequestUrl.
      callFunction.onJSCall(url);
    } else {
      Logger.logError(TAG, "action has adapter function");
    }
  }

  /***
   * 注册js调用函数
   * @param action
   * @param function
   */
  public void registerJSCallFunc(String action, IJSCallFunction function) {
    if (TextUtils.isEmpty(action) || function == null) {
      return;
    }

    // A second registration for the same action replaces the first.
    mJSCallFunctionMap.put(action, function);
  }

  /**
   * After destroy, script calls fail until setWebView is called again, and every handler must be
   * registered again.
   */
  public void destroy() {
    mJSCallFunctionMap.clear();
    mWebView = null;
    sInstance = null;
  }

  /***
   *
   * 接口需要webview提供的能力
   */
  public interface IWebView {

    //webview 注入js接口
    void addJavascriptInterface(Object object, String interfaceName);

    //webview 执行js脚本
    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
  }

}
