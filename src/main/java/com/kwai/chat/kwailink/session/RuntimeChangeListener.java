/*
 * Reacts to client runtime changes on behalf of the session manager. If the runtime needs a
 * reopen, the manager posts a deferred task. Otherwise the heartbeat alarm starts when a heartbeat
 * is needed and the user is logged in, and then the manager checks its connection. A ready channel
 * triggers the manager's fake-connection check.
 */
package com.kwai.chat.kwailink.session;

import app.account.AccountManager;
import app.util.StringBuilderHelper;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.service.HeartbeatAlarm;

class RuntimeChangeListener implements ClientRuntime.Listener {
    final SessionManager manager;

    RuntimeChangeListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRuntimeChanged(ClientRuntime.RuntimeState lastState, ClientRuntime.RuntimeState curState) {
        DebugLogger.info("SM", StringBuilderHelper.newBuilder("Runtime Change, last=").append(lastState.getName()).append(", now=")
            .append(curState.getName()).append(", curState=").append(manager.state).toString());
        if (ClientRuntime.needsReopen()) {
            manager.postDeferredTask();
        } else {
            if (ClientRuntime.needsHeartbeat() && AccountManager.getInstance().isLoggedIn()) {
                HeartbeatAlarm.start();
            }
            manager.checkConnection();
        }
    }
    @Override
    public void onChannelReady() {
        manager.checkFakeConnection();
    }

}
