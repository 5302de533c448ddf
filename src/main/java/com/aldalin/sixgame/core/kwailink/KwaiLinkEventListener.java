/*
 * Turns KwaiLink link events into manager state and account actions. Connect-state changes update
 * connectState and hasSessionKey, and they post KwaiLinkStateChangeEvent when the state value
 * changes. A service-token request, or an action dropped because of logoff, calls manager.login
 * only while the account is logged in. An invalid token schedules a token refresh, and a relogin
 * event passes its reason to AccountManager.onKickOff.
 */
package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.AppTokenManager;

class KwaiLinkEventListener implements com.kwai.chat.kwailink.client.LinkEventListener
{
    final KwaiLinkClientManager manager;

    KwaiLinkEventListener(KwaiLinkClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLinkEventConnectStateChanged(int oldState, int state) {
        Logger.logVerbose("KwaiLinkClientManager", (new StringBuilder()).append("onLinkEventConnectStateChanged, oldState=").append(oldState).append(", newState=").append(state).append(" ,mCurrentState=").append(manager.connectState).toString());
        // The comparison comes before the assignment, so the event fires only on a real state
        // change; hasSessionKey is refreshed on every call either way.
        boolean changed = manager.connectState != state;
        manager.connectState = state;
        manager.hasSessionKey = manager.kwaiLinkClient.hasServiceTokeAndSessionKey();
        if (changed)
            EventBusHelper.post2(new KwaiLinkStateChangeEvent());
    }

    @Override
    public void onLinkEventGetServiceToken() {
        Logger.logWarn("KwaiLinkClientManager", "kwailink get servicetoken");
        if (AccountManager.getInstance().isLoggedIn())
            manager.login();
    }

    @Override
    public void onLinkEventInvalidServiceToken() {
        Logger.logWarn("KwaiLinkClientManager", "kwailink invalid servicetoken");
        // The refresh runs as a long task, so this callback returns without waiting for it.
        AsyncTaskManager.postLongTask(() -> AppTokenManager.getInstance().refreshAppServiceToken());
    }

    @Override
    public void onLinkEventIgnoreActionDueToLogoff() {
        boolean islogin = AccountManager.getInstance().isLoggedIn();
        Logger.logWarn("KwaiLinkClientManager", "kwailink ignore action due to logoff, hasAccount=" + islogin);
        if (!islogin)
            return;
        manager.login();
    }

    @Override
    public void onLinkEventInvalidPacket() {
        Logger.logWarn("KwaiLinkClientManager", "kwailink invalid packet");
    }

    @Override
    public void onLinkEventRelogin(int reasonCode, String reason) {
        Logger.logWarn("KwaiLinkClientManager", (new StringBuilder()).append("kwailink relogin, reasonCode=").append(reasonCode).append(", reasonMsg=").append(reason).toString());
        AccountManager.getInstance().onKickOff(reason);
    }
}
