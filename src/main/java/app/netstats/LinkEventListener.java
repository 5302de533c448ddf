package app.netstats;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Link lifecycle and traffic callbacks used to build network statistics events.
 */
public interface LinkEventListener {

    void onLinkInit(int appId, String clientEnv, String appKey, long ssid, String packageName, String version);

    /**
     * Clears the per-session uid and reconnect count.
     */
    void resetCounters();

    void onPacketFlow(PacketData packetData, int length, boolean isSend);

    void onConnectResult(
            String domainIp, String address, int port, String sessionState, int errorCode, int sessionCost, long lastSeqId, int networkType, String netInfo
    );

    /**
     * 连接成功
     */
    void onConnectSuccess(int connCost);

    void onDisconnect();
}
