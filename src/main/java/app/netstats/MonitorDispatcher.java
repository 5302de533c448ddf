/*
 * Fans each link event out to a fixed pair of listeners, a LinkMonitorReporter and a
 * LinkStatsReporter, created once when the class loads. Every broadcast method forwards its
 * arguments unchanged to each listener in turn.
 */
package app.netstats;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.HashSet;

public final class MonitorDispatcher {

    /**
     * Only the static initializer adds to this set, and HashSet iteration order is unspecified, so
     * listeners must not rely on being called before one another.
     */
    private static final HashSet<LinkEventListener> listeners = new HashSet<>();

    static {
        listeners.add(new LinkMonitorReporter());
        listeners.add(new LinkStatsReporter());
    }

    public static void broadcastInit(int appId, String channel, String imei, long uid, String appVersion, String monitorUrl) {
        for (LinkEventListener listener : listeners) {
            listener.onLinkInit(appId, channel, imei, uid, appVersion, monitorUrl);
        }
    }

    /**
     * For LinkMonitorReporter this zeroes the stored uid, which stops event recording.
     */
    public static void broadcastReset() {
        for (LinkEventListener listener : listeners) {
            listener.resetCounters();
        }
    }

    public static void broadcastEvent(String clientIp, String serverIp, int port, String command, int errorCode, int cost, long seqId, int networkType, String netInfo) {
        for (LinkEventListener listener : listeners) {
            listener.onConnectResult(clientIp, serverIp, port, command, errorCode, cost, seqId, networkType, netInfo);
        }
    }

    public static void broadcastFlush() {
        for (LinkEventListener listener : listeners) {
            listener.onDisconnect();
        }
    }

    public static void broadcastPacket(PacketData data, int length, boolean isSend) {
        for (LinkEventListener listener : listeners) {
            listener.onPacketFlow(data, length, isSend);
        }
    }

    public static void broadcastState(int cost) {
        for (LinkEventListener listener : listeners) {
            listener.onConnectSuccess(cost);
        }
    }
}
