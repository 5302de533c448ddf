/*
 * Handles the page's getWvCookie bridge action. It keeps the page's callback name under
 * WV.IPC.GetWebCookie in the activity's callbackMap and sends that key to the IPC server. The
 * activity's onEvent later reads the entry to answer the page.
 */
package com.aldalin.sixgame.core.webview;

import java.util.Map;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.webview.bridge.JsActionHandler;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;

class GetCookieHandler implements JsActionHandler {
    final BaseWebViewActivity activity;

    GetCookieHandler(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String apiUrl) {
        Map<String, String> params = ApiUtils.parseQueryParams(apiUrl);
        if (params != null) {
            // A new request replaces any stored callback. A URL without a callback parameter
            // stores null, which onEvent treats as no request.
            activity.callbackMap.put("WV.IPC.GetWebCookie", params.get("callback"));
            WebViewIpcClient.getInstance().notifyServer("WV.IPC.GetWebCookie", "");
        }
    }
}
