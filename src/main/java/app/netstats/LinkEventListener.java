/*
 * Callbacks through which the link reports init details, counter resets, packet traffic,
 * connect-step results, connect success and disconnect.
 */
package app.netstats;

import com.kwai.chat.kwailink.data.PacketData;

public interface LinkEventListener {

    void onLinkInit(int appId, String channel, String imei, long uid, String appVersion, String monitorUrl);

    void resetCounters();

    void onPacketFlow(PacketData packetData, int length, boolean isSend);

    void onConnectResult(
            String clientIp, String serverIp, int port, String command, int errorCode, int cost, long seqId, int networkType, String netInfo
    );

    /**
     * 连接成功
     */
    void onConnectSuccess(int connCost);

    void onDisconnect();
}
