package com.kwai.chat.kwailink.client;

/**
 * Receives Push.Notifier texts.
 */
public interface PushNotifierListener {

    void onPushNotifier(String data);

    void onPushNotifier(String protocol, String data);
}
