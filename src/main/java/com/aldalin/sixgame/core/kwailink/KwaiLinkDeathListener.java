/*
 * When the KwaiLink service dies, puts the manager's listeners back on the client and logs in
 * again with the current account's credentials.
 */
package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;

class KwaiLinkDeathListener implements com.kwai.chat.kwailink.client.KwaiLinkServiceDiedListener
{
    final KwaiLinkClientManager manager;

    KwaiLinkDeathListener(KwaiLinkClientManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onServiceDied()
    {
        Logger.logWarn("KwaiLinkClientManager", "kwailink service died.");
        manager.refreshListeners();
        manager.login();
    }
}
