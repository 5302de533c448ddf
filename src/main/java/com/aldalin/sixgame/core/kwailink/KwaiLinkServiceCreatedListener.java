/*
 * Only logs a warning when the KwaiLink service reports that it was created; the manager argument
 * is not kept.
 */
package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;

import com.kwai.chat.kwailink.client.ServiceCreatedListener;

class KwaiLinkServiceCreatedListener implements ServiceCreatedListener
{
    KwaiLinkServiceCreatedListener(KwaiLinkClientManager manager)
    {

    }

    @Override
    public void onServiceCreated()
    {
        Logger.logWarn("KwaiLinkClientManager", "kwailink service created.");
    }
}
