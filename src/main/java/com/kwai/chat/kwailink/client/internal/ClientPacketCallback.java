package com.kwai.chat.kwailink.client.internal;

import app.kwailink.aidl.PacketReceiveCallback;

import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The client's packet callback handed to the service; passes received packets to the app's
 * listeners.
 */
public class ClientPacketCallback extends PacketReceiveCallback.Stub {

    private final CopyOnWriteArraySet<PacketReceiveListener> listeners = new CopyOnWriteArraySet<>();

    public ClientPacketCallback(PacketReceiveListener listener) {
        addListener(listener);
    }

    public void addListener(PacketReceiveListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onPacketsReceived(List<PacketData> packets) {
        for (PacketReceiveListener listener : listeners) {
            listener.onPacketReceived(packets);
        }
    }
}
