/*
 * Object exposed to page script under the name given in setWebView; its method, callable from
 * JavaScript, logs an error and returns null.
 */
package com.aldalin.sixgame.core.webview.bridge;

import android.webkit.JavascriptInterface;

import app.log.Logger;

/**
 * 封装的回调javascript的方式
 * <p>
 * 提供兼容性的方案
 */

public class JsCallObject {
    /**
     * 捕获对应js error
     */
    @JavascriptInterface
    public String error() {
        Logger.logError("JSCallObject", "call js function error");
        return null;
    }
}
