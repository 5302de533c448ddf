package com.kwai.chat.kwailink.client;

/**
 * Told when the link service has been created (ACTION_LINK_SERVICE_CREATED).
 */
public interface ServiceCreatedListener {

    void onServiceCreated();
}
