/*
 * Forwards each received packet list unchanged to the PacketDataDispatcher singleton; the manager
 * argument is not kept.
 */
package com.aldalin.sixgame.core.kwailink;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

class KwaiLinkPacketReceiver implements com.kwai.chat.kwailink.client.PacketReceiveListener
{
    KwaiLinkPacketReceiver(KwaiLinkClientManager manager)
    {

    }

    @Override
    public void onPacketReceived(List<PacketData> dataList)
    {
        PacketDataDispatcher.getInstance().dispatchPackets(dataList);
    }
}
