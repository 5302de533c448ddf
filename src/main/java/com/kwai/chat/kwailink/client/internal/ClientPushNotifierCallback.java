package com.kwai.chat.kwailink.client.internal;

import app.kwailink.aidl.PushNotifierCallback;

import com.kwai.chat.kwailink.client.PushNotifierListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The client's push-notifier callback handed to the service; passes each text to the app's
 * listeners.
 */
public class ClientPushNotifierCallback extends PushNotifierCallback.Stub {

    private final CopyOnWriteArraySet<PushNotifierListener> listeners = new CopyOnWriteArraySet<>();

    public ClientPushNotifierCallback(PushNotifierListener listener) {
        addListener(listener);
    }

    public void addListener(PushNotifierListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onNotify(String data) {
        for (PushNotifierListener listener : listeners) {
            listener.onPushNotifier(data);
        }
    }
}
