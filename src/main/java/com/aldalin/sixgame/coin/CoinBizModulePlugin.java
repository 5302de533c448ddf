package com.aldalin.sixgame.coin;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;
import com.aldalin.sixgame.coin.webview.ipc.CoinWebViewServerDelegate;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

/**
 * Routes module lifecycle events by name to the coin singletons. Main-process init registers
 * CoinManager on the event bus and adds the coin WebView delegate. addPacketDataHandler adds
 * CoinManager as a packet handler, and link availability syncs balances with false. A logged-in
 * account at init calls init. Any other event name is ignored.
 */
public class CoinBizModulePlugin implements IBizModulePlugin{


    @Override
    public int getModulePluginPriority() {
        return 0;
    }

    @Override
    public void call(String eventName, Object data) {
        if ("mainProcessInit".equals(eventName)) {
            CoinManager.getInstance().registerEventBus();
            WebViewServerBinder.getInstance().addModuleBizDelegate(CoinWebViewServerDelegate.getInstance());
        } else if ("addPacketDataHandler".equals(eventName)) {
            PacketDataDispatcher.getInstance().addPacketDataHandler(CoinManager.getInstance());
        } else if ("syncDataWhenLinkAvailable".equals(eventName)) {
            CoinManager.getInstance().syncBalance(false);
        }else if("mainProcessInitWhenHasLoginAccount".equals(eventName)){
            CoinManager.getInstance().init();
        }

    }
}
