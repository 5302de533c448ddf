package com.kwai.chat.kwailink.client;

/**
 * Told when the client has bound the link service.
 */
public interface KwaiLinkServiceConnectedListener {

    void onServiceConnected();
}
