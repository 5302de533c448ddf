package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * The outcome of one send: the response, or a link error code (-1000 timeout, ...).
 */
public interface SendPacketListener {

    void onResponse(PacketData packetData);

    void onFailed(int errorCode, String errorMsg);
}
