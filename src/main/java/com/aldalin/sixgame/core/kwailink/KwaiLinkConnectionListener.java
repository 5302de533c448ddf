/*
 * Handles the KwaiLink service connecting. On a short background task it reinstalls the manager's
 * listeners, copies the client's connect state and session-key flag into the manager, and posts
 * KwaiLinkStateChangeEvent only when the connect state differs from the value the manager held.
 */
package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;

import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;

class KwaiLinkConnectionListener implements com.kwai.chat.kwailink.client.KwaiLinkServiceConnectedListener
{
    final KwaiLinkClientManager manager;

    KwaiLinkConnectionListener(KwaiLinkClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected() {
        Logger.logWarn("KwaiLinkClientManager", "kwailink service connected.");
        AsyncTaskManager.postShortTask(() -> {
            manager.refreshListeners();
            int linkConnectState = manager.kwaiLinkClient.getKwaiLinkConnectState();
            // changed is taken before connectState is overwritten. Example: held 0 and link 2
            // posts the event; held 2 and link 2 posts nothing, even if hasSessionKey changes.
            boolean changed = manager.connectState != linkConnectState;
            Logger.logWarn("KwaiLinkClientManager", "kwailink service connected, mHasSessionKey=" + manager.hasSessionKey
                    + ", mKwaiLinkCurrentConnectState=" + manager.connectState + ",linkConnectState=" + linkConnectState);
            manager.hasSessionKey = manager.kwaiLinkClient.hasServiceTokeAndSessionKey();
            manager.connectState = linkConnectState;
            if (changed)
                EventBusHelper.post2(new KwaiLinkStateChangeEvent());
        });
    }
}
