/*
 * Client-side IPC listener that turns a GetCoinInfo notification into a GetCoinInfoEvent on the
 * event bus. It parses the params string as the coin count and ignores all other commands.
 */
package com.aldalin.sixgame.coin.webview.ipc;

import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.coin.webview.event.GetCoinInfoEvent;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;

public class GetCoinInfoIpcHandler extends WebViewIpcClient.ClientListener {

    private static volatile GetCoinInfoIpcHandler instance;

    /**
     * Double-checked locking on the volatile field gives every caller the same instance. This
     * matters because the activity adds this listener in onCreate and must remove that same object
     * in onDestroy.
     */
    public static final GetCoinInfoIpcHandler getInstance() {
        if (instance == null) {
            synchronized (GetCoinInfoIpcHandler.class) {
                if (instance == null) {
                    instance = new GetCoinInfoIpcHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNotify(String cmd, String paramsJson) {
        switch (cmd) {
            case "WV.IPC.GetCoinInfo":
                EventBusHelper.post2(new GetCoinInfoEvent(CommonUtils.parseIntSafe(paramsJson)));
                break;
            default:
                break;
        }
    }
}
