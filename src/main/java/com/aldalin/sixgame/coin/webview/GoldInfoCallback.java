/*
 * JS handler for getGoldInfo that remembers the page's callback name on the activity, then sends
 * the GetCoinInfo command with empty params.
 */
package com.aldalin.sixgame.coin.webview;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.webview.bridge.JsActionHandler;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;

import java.util.Map;

class GoldInfoCallback implements JsActionHandler {

    final CoinWebViewActivity activity;

    GoldInfoCallback(CoinWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String params) {
        // A null parse result skips both steps. A missing callback key stores null, which the
        // activity later treats as having no callback.
        Map<String, String> paramMap = ApiUtils.parseQueryParams(params);
        if (paramMap != null) {
            activity.callbackMap.put("getGoldInfo", paramMap.get("callback"));
            WebViewIpcClient.getInstance().notifyServer("WV.IPC.GetCoinInfo", "");
        }
    }
}
