/*
 * Fetches share info from the server. A ShareInfoRequest is filled from the arguments and sent as
 * a packet under the GET_SHARE_INFO command. The reply is parsed as a single ShareInfoResponse
 * into a ThirdPartyShareInfo, wrapped in GlobalPBParseResponse.
 */
package com.aldalin.sixgame.core.share.biz;

import app.util.PacketHelper;

import com.kuaishou.newproduct.six.game.share.nano.SixGameShare;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.share.consts.ShareConst;
import com.aldalin.sixgame.core.share.data.ThirdPartyShareInfo;

/**
 * 分享信息请求
 *
 */

public class ShareBiz {

    public static GlobalPBParseResponse<ThirdPartyShareInfo> getThirdPartyShareInfo(int type, String id, int platform) {
        SixGameShare.ShareInfoRequest request = new SixGameShare.ShareInfoRequest();
        request.type = type;
        request.id = id;
        // A platform of 0 leaves the request field at its default.
        if(platform != 0){
            request.platform = platform;
        }

        PacketData sendData = PacketHelper.createPacket(ShareConst.Cmd.GET_SHARE_INFO);
        byte[] content = new byte[request.getSerializedSize()];

        PacketData responsePacketData = PacketHelper.sendPacket(request, content, 0, content.length, sendData, content, sendData, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, responsePacketData, ThirdPartyShareInfo.class, SixGameShare.ShareInfoResponse.class);
    }

}
