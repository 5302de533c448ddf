/*
 * Asks the server whether a newer client build exists. getUpgradeInfo serialises a
 * ClientUpdateRequest with client type 1, the app's version name and its release channel. It sends
 * the request as a "Client.Update" packet through the KwaiLink client with a 10000 ms timeout and
 * takes the reply straight from sendPacket. It then copies the decoded fields into a new
 * UpgradeInfo, or logs a warning and returns null if decoding fails.
 */
package com.aldalin.sixgame.common.upgrade;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPacketProcessor;

public class UpgradeBiz {

    public static UpgradeInfo getUpgradeInfo() {
        PacketData request = new PacketData();
        SixGameAppConfig.ClientUpdateRequest clientUpdate = new SixGameAppConfig.ClientUpdateRequest();
        clientUpdate.clientType = 1;
        clientUpdate.versionName = SystemUtils.getVersionName(AppContext.getContext());
        clientUpdate.channel = V2ReleaseChannelManager.getReleaseChannel();
        // The buffer is sized from getSerializedSize, so toByteArray fills it exactly from offset
        // 0 to data.length.
        byte[] data = new byte[clientUpdate.getSerializedSize()];
        MessageNano.toByteArray(clientUpdate, data, 0, data.length);
        request.setData(data);
        request.setCommand("Client.Update");
        // The response is not checked here; processPacket is the only place it is examined, and
        // its exception leads to the null return.
        PacketData response = KwaiLinkClientManager.getInstance().sendPacket(request, 10000);
        try {
            UpgradeInfo upRsp = new UpgradeInfo();
            SixGameAppConfig.ClientUpdateResponse updateResponse = KwaiLinkPacketProcessor.processPacket(response, SixGameAppConfig.ClientUpdateResponse.class);
            upRsp.setLatestVersionName(updateResponse.latestVersionName);
            upRsp.setDownloadUrl(updateResponse.downloadUrl);
            upRsp.setApkMD5(updateResponse.md5);
            upRsp.setApkSize(updateResponse.size);
            upRsp.setDesc(updateResponse.desc);
            upRsp.setTitle(updateResponse.title);
            upRsp.setForceUpgrade(updateResponse.forceUpdate);
            // Stamps the fetch time in local epoch milliseconds, not a value from the server.
            upRsp.setSavedTime(System.currentTimeMillis());
            return upRsp;
        } catch (KwaiLinkPackProcessException e) {
            Logger.logWarn("getUpgradeInfo e=" + e.getMessage());
        }
        return null;
    }
}
