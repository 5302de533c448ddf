/*
 * Sends three request/response calls over the KwaiLink connection: one fetches A/B test settings,
 * one fetches app config items for a given list, and one fetches server time. Each method builds a
 * nano protobuf request and serializes it into a byte array sized exactly to the message. It
 * attaches the bytes as the payload of a packet named by a command string and sends it
 * synchronously with a timeout of 10 * 1000. The reply packet goes to a response wrapper that
 * parses it into the expected protobuf type. The calling thread waits for the reply;
 * ABConfigManager, for one, calls getABTestConfig from a background long task.
 */
package com.aldalin.sixgame.core.config;

import app.util.PacketHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.config.app.data.AppConfigItem;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import java.util.List;

public class AppConfigBiz {
    public static GlobalRawResponse<SixGameAppConfig.AbtestConfigGetResponse> getABTestConfig() {
        PacketData packetData = PacketHelper.createPacket("AbtestConfig.Get");
        SixGameAppConfig.AbtestConfigGetRequest request = new SixGameAppConfig.AbtestConfigGetRequest();
        // The array is sized by getSerializedSize, so toByteArray fills it exactly with no
        // trailing bytes.
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);

        packetData.setData(bytes);
        PacketData response = KwaiLinkClientManager.getInstance().sendSyncWithoutCache(
            packetData, 10 * 1000);

        return GlobalRawResponse.processPacket(response, SixGameAppConfig.AbtestConfigGetResponse.class);
    }

    public static GlobalPBParseResponse<AppConfigItem> getAppConfig(List<AppConfigItem> list) {
        // A null or empty list sends nothing and returns null rather than a response object, so
        // callers must null-check.
        if (list == null || list.isEmpty()) {
            return null;
        }

        int size = list.size();
        SixGameAppConfig.GameAppConfigGetRequest request = new SixGameAppConfig.GameAppConfigGetRequest();
        SixGameAppConfig.AppConfigItem[] appConfigItems = new SixGameAppConfig.AppConfigItem[size];
        // Each local item is converted one to one into its protobuf form, keeping list order;
        // three items give a three-element array.
        for (int i = 0; i < size; i++) {
            appConfigItems[i] = AppConfigItem.toPb(list.get(i));
        }
        request.appConfigItem = appConfigItems;

        PacketData packetData = PacketHelper.createPacket("Game.App.Config.Get");
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);

        packetData.setData(bytes);
        PacketData response = KwaiLinkClientManager.getInstance().sendSyncWithoutCache(
            packetData, 10 * 1000);

        // Unlike the other two calls, the reply goes through GlobalPBParseResponse, given both the
        // local AppConfigItem class and the protobuf response class, so the result is typed by the
        // local item class.
        return GlobalPBParseResponse.processPacket(2, response,
                AppConfigItem.class, SixGameAppConfig.GameAppConfigGetResponse.class);
    }

    // get server time
    public static GlobalRawResponse getServerTime() {
        PacketData packetData = PacketHelper.createPacket("Time.Get");
        SixGameAppConfig.GetTimeRequest request = new SixGameAppConfig.GetTimeRequest();
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);

        packetData.setData(bytes);
        PacketData response = KwaiLinkClientManager.getInstance().sendSyncWithoutCache(
            packetData, 10 * 1000);
        // The return type is GlobalRawResponse without a type argument, so callers get the parsed
        // GetTimeResponse untyped and must cast it themselves.
        return GlobalRawResponse.processPacket(response, SixGameAppConfig.GetTimeResponse.class);
    }
}
