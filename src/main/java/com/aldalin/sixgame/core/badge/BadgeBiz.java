/*
 * Builds badge request packets, sends them through the KwaiLink client and turns the reply into a
 * typed response. Each call serializes a nano protobuf request into a byte array and attaches it
 * to a packet created for a badge command string. It then waits on sendPacket with a timeout
 * argument of 10000 and hands the reply packet to GlobalRawResponse.processPacket with the
 * expected response class.
 */
package com.aldalin.sixgame.core.badge;

import app.util.PacketHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.badge.nano.NewProductBadage;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

public class BadgeBiz {

    /**
     * Only badgeType is set on the clear request, and the reply is returned as processPacket
     * builds it, without further checks.
     */
    public static GlobalRawResponse<NewProductBadage.ClientBadgeClearResponse> clearClientBadge(int badgeType) {
        NewProductBadage.ClientBadgeClearRequest request = new NewProductBadage.ClientBadgeClearRequest();
        request.badgeType = badgeType;
        PacketData packetData = PacketHelper.createPacket(BadgeCmdConsts.CMD_BADGE_CLEAR);
        // The buffer is sized exactly to getSerializedSize, so toByteArray fills it from offset 0
        // to its end.
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);
        packetData.setData(bytes);
        PacketData responseData = KwaiLinkClientManager.getInstance().sendPacket(packetData, 10000);
        return GlobalRawResponse.processPacket(responseData, NewProductBadage.ClientBadgeClearResponse.class);
    }

    public static GlobalRawResponse<NewProductBadage.ClientBadgeGetResponse> getClientBadge() {
        // The get request sets no fields before it is serialized.
        NewProductBadage.ClientBadgeGetRequest request = new NewProductBadage.ClientBadgeGetRequest();
        PacketData packetData = PacketHelper.createPacket(BadgeCmdConsts.CMD_BADGE_GET);
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);
        packetData.setData(bytes);
        PacketData responseData = KwaiLinkClientManager.getInstance().sendPacket(packetData, 10000);
        return GlobalRawResponse.processPacket(responseData, NewProductBadage.ClientBadgeGetResponse.class);
    }
}
