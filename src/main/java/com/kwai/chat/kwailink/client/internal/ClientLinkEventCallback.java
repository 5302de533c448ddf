package com.kwai.chat.kwailink.client.internal;

import app.kwailink.aidl.LinkEventCallback;

import com.kwai.chat.kwailink.client.LinkEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The client's link-event callback handed to the service; passes each event to the app's
 * listeners.
 */
public class ClientLinkEventCallback extends LinkEventCallback.Stub {

    private final CopyOnWriteArraySet<LinkEventListener> listeners = new CopyOnWriteArraySet<>();

    public ClientLinkEventCallback(LinkEventListener listener) {
        addListener(listener);
    }

    public void addListener(LinkEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onLinkConnStateChanged(int oldState, int newState) {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventConnectStateChanged(oldState, newState);
        }
    }

    @Override
    public void onLinkInvalidServiceToken() {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventInvalidServiceToken();
        }
    }

    @Override
    public void onLinkRelogin(int code, String reason) {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventRelogin(code, reason);
        }
    }

    @Override
    public void onLinkInvalidPacket() {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventInvalidPacket();
        }
    }

    @Override
    public void onLinkGetServiceToken() {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventGetServiceToken();
        }
    }

    @Override
    public void onLinkIgnoreActDueToLogoff() {
        for (LinkEventListener listener : listeners) {
            listener.onLinkEventIgnoreActionDueToLogoff();
        }
    }
}
