package com.kwai.chat.kwailink.client.internal;

import app.kwailink.aidl.SendPacketCallback;

import com.kwai.chat.kwailink.client.SendPacketListener;
import com.kwai.chat.kwailink.data.PacketData;

/**
 * Carries one send's outcome from the service back to the caller's listener.
 */
public class ClientSendPacketCallback extends SendPacketCallback.Stub {

    private final SendPacketListener listener;

    public ClientSendPacketCallback(SendPacketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSendSuccess(PacketData packet) {
        listener.onResponse(packet);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        listener.onFailed(errorCode, errorMsg);
    }
}
