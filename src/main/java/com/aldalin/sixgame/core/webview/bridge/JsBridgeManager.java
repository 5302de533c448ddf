package com.aldalin.sixgame.core.webview.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理javascript桥的管理器
 */
public class JsBridgeManager {

    /**
     * 分装的web容器
     */
    private JsWebView webView;

    /**
     * 注册javascript脚本注入的名字
     */
    private String bridgeName = "jsbridge";


    /**
     * key 为对应的action 标识符，value为对应action 处理函数
     */
    private Map<String, JsActionHandler> actionHandlers = new HashMap<>();

    /**
     * 设置对应的需要管理的WebView对象管理器
     */
    public void setWebView(JsWebView webView) {
        // A null view is ignored, so any view set earlier stays in place; the JsCallObject is
        // exposed to the page at the same moment.
        if (webView != null) {
            this.webView = webView;
            this.webView.addJavascriptInterface(new JsCallObject(), "window.androidCallBack");
        }
    }

    /**
     * @param url 包含action标识符的普通字符串
     */
    public void dispatch(String url) {
        // url 为页面发来的原值(未经URLDecoder.decode),而后根据类似的解析规则来判断分配给具体的事件
        String actionName = "";
        // For a null, empty or unparsable url the key stays the empty string, and
        // registerActionHandler rejects empty names, so such urls reach no handler.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                Logger.logError(e);
            }
            if (uri != null) {
                // getHost returns null for a url with no authority; HashMap allows a null key, and
                // no handler is ever stored under it, so the lookup misses.
                actionName = uri.getHost();
            }
        }

        JsActionHandler handler = actionHandlers.get(actionName);
        if (handler != null) {
            // The handler gets the whole url as sent, still encoded, not just the host.
            handler.handle(url);
        } else {
            Logger.logError("JSBridgeManager", "action has adapter function");
        }
    }


    /**
     * 注册对应的javascript脚本的执行过程中在native的执行过程中处理的主体
     *
     * @param actionName javascript 中的分类标识
     * @param handler    对应的处理实现
     */
    public void registerActionHandler(String actionName, JsActionHandler handler) {
        // Empty names and null handlers are dropped without notice; registering a name again
        // replaces the earlier handler.
        if (!TextUtils.isEmpty(actionName) && handler != null) {
            actionHandlers.put(actionName, handler);
        }
    }

    /**
     * @param value 回调的脚本
     */
    public void callJsFunc(String value) {
        // 判断当前web
        if (!TextUtils.isEmpty(value) && webView != null) {
            // The script runs asynchronously in the page, and its result goes to a new
            // ScriptResultCallback.
            webView.evaluateJavascript(value, new ScriptResultCallback(this));
        } else {
            Logger.logError("JSBridgeManager", "callJSFunc error");
        }
    }

    public void release() {
        // After release, setWebView can restore a view, but every handler must be registered
        // again.
        actionHandlers.clear();
        webView = null;
    }


    public String getBridgeName() {
        return bridgeName;
    }

    public interface JsWebView {
        void evaluateJavascript(String script, ValueCallback<String> resultCallback);

        void addJavascriptInterface(Object object, String name);
    }
}
