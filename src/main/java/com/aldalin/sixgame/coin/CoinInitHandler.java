/*
 * Connects the coin module to lifecycle events dispatched by name. On main process init it
 * registers CoinManager's events and adds the web view notify delegate. The other events add
 * CoinManager as a packet data listener, sync the balance when the link is available, or
 * initialize CoinManager once a login account exists. Any other event name is ignored.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;

import com.aldalin.sixgame.coin.webview.ipc.NotifyWebViewServerDelegate;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

public class CoinInitHandler implements IBizModulePlugin {
    @Override
    public void call(String eventName, Object params) {
        if ("mainProcessInit".equals(eventName)) {
            CoinManager.getInstance().registerEvents();
            WebViewServerBinder.getInstance().addModuleBizDelegate(NotifyWebViewServerDelegate.getInstance());
        } else if ("addPacketDataHandler".equals(eventName)) {
            PacketDataDispatcher.getInstance().addListener(CoinManager.getInstance());
        } else if ("syncDataWhenLinkAvailable".equals(eventName)) {
            CoinManager.getInstance().syncBalance(false);
        } else if ("mainProcessInitWhenHasLoginAccount".equals(eventName)) {
            CoinManager.getInstance().init();
        }
    }

    @Override
    public int getModulePluginPriority() {
        return 0;
    }
}
