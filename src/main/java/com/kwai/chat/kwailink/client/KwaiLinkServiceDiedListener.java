package com.kwai.chat.kwailink.client;

/**
 * Told when the bound link service went away.
 */
public interface KwaiLinkServiceDiedListener {

    void onServiceDied();
}
