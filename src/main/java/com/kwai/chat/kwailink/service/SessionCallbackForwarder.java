/*
 * Forwards a session's packet result to a remote SendPacketCallback. A received packet becomes
 * onSendSuccess, and a failure becomes onFailed with the code and the packet's error message. A
 * null callback makes both methods no-ops, and a RemoteException from the remote side is dropped.
 */
package com.kwai.chat.kwailink.service;

import android.os.RemoteException;

import app.kwailink.aidl.SendPacketCallback;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.PacketResultListener;

class SessionCallbackForwarder implements PacketResultListener {

    final SendPacketCallback callback;

    /**
     * The binder argument is not kept.
     */
    SessionCallbackForwarder(LinkServiceBinder binder, SendPacketCallback cb) {
        callback = cb;
    }

    @Override
    public void onReceived(PacketData packet) {
        if (callback != null) {
            try {
                callback.onSendSuccess(packet);
            } catch (RemoteException e) {
                // ignored
            }
        }
    }

    @Override
    public void onFailed(final int errorCode, PacketData packet) {
        if (callback != null) {
            try {
                // A null packet sends an empty message instead of failing.
                callback.onFailed(errorCode, packet != null ? packet.getErrorMsg() : "");
            } catch (RemoteException e) {
                // ignored
            }
        }
    }
}
