package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

/**
 * Receives the packets the server sent on its own (pushes and unclaimed responses).
 */
public interface PacketReceiveListener {

    void onPacketReceived(List<PacketData> packets);
}
