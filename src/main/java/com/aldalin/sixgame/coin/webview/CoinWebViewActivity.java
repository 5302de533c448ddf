/*
 * Web page that can ask for the player's coin count through a "getGoldInfo" JS action.
 * GoldInfoCallback stores the page's callback name in callbackMap and sends the GetCoinInfo
 * command over WebView IPC. A GetCoinInfoEvent carrying the count then arrives on the main thread
 * and is handed to that callback as an Integer. The IPC listener and the bus subscription last
 * from onCreate to onDestroy.
 */
package com.aldalin.sixgame.coin.webview;

import android.os.Bundle;

import com.aldalin.sixgame.coin.webview.ipc.GetCoinInfoIpcHandler;
import com.aldalin.sixgame.coin.webview.event.GetCoinInfoEvent;
import com.aldalin.sixgame.core.webview.BaseWebViewActivity;
import com.aldalin.sixgame.core.webview.bridge.JsCallMessage;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;

import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinWebViewActivity extends BaseWebViewActivity {

    @Override
    public void setupJsHandlers() {
        jsBridge.registerActionHandler("getGoldInfo", new GoldInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebViewIpcClient.getInstance().addListener(GetCoinInfoIpcHandler.getInstance());
        super.onCreate(savedInstanceState);
        EventBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        WebViewIpcClient.getInstance().removeListener(GetCoinInfoIpcHandler.getInstance());
        EventBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Does nothing unless the page has called getGoldInfo with a callback name, because only then
     * is the map entry non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetCoinInfoEvent event) {
        if (event != null) {
            String callback = callbackMap.get("getGoldInfo");
            if (callback != null) {
                JsCallMessage builder = new JsCallMessage();
                builder.setCallback(callback);
                builder.setData(Integer.valueOf(event.mCount), Integer.class);
                this.jsBridge.callJsFunc(builder.build());
            }
        }
    }
}
