package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;

import com.kwai.chat.kwailink.client.o;

class KwaiLinkServiceCreatedListener implements o
{
    KwaiLinkServiceCreatedListener(KwaiLinkClientManager manager)
    {

    }

    /**
     * Only logs. The manager argument is not kept.
     */
    @Override
    public void a()
    {
        Logger.logWarn("KwaiLinkClientManager", "kwailink service created.");
    }
}
