/*
 * Turns link events into Kanas task events, each carrying its parameters as a JSON string.
 * buildBaseParams starts every event with the app id, IM SDK version, link version and, when
 * known, the session's server address; each handler adds its own fields. reconnectCount rises on
 * each successful Basic.Register and decides whether a connect success or a session failure is
 * labelled launch or reconnect. resetCounters zeroes that count together with the uid.
 */
package app.netstats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import app.log.Logger;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.SessionManager;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Task;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基础监控
 **/
class LinkStatsReporter implements LinkEventListener {

    private long uid;

    private String imsdkVersion;
    private String linkVersion;
    private String appId;

    private static String pingDomain;

    /**
     * Above 1 means registration has succeeded before. For example, the first register gives 1 and
     * events say launch; the second gives 2 and they say reconnect.
     */
    private int reconnectCount;

    LinkStatsReporter() {
        AppContextHolder.init();
        linkVersion = String.valueOf(20305);
    }

    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        // Values set by onLinkInit win. Before init, or when they are empty, they are read from
        // the app config on each call.
        params.put("appId", TextUtils.isEmpty(appId) ? String.valueOf(AppContextHolder.getConfig().getAppId()) : appId);
        params.put("imsdkVersion", TextUtils.isEmpty(imsdkVersion) ? getImsdkVersion() : imsdkVersion);
        params.put("linkVersion", linkVersion);
        // Server IP and port are added only when the session manager has an address.
        Pair<String, Integer> address = SessionManager.getInstance().getServerAddress();
        if (address != null) {
            params.put("serverLinkIp", address.first);
            params.put("serverLinkPort", String.valueOf(address.second));
        }
        return params;
    }

    private String getImsdkVersion() {
        // Gives "" when the config has no extension map, and whatever the map returns for the key
        // otherwise.
        return AppContextHolder.getConfig().getExtensionInfoMap() != null ?
                AppContextHolder.getConfig().getExtensionInfoMap().get("imsdkVersion") : "";
    }

    @Override
    public void onLinkInit(int appId, String channel, String imei, long uid, String appVersion, String monitorUrl) {
        this.appId = String.valueOf(appId);
        this.uid = uid;
        // The SDK version is read once at init, so later config changes are not picked up until
        // the next init.
        imsdkVersion = getImsdkVersion();
    }

    @Override
    public void resetCounters() {
        // Detail events carry uid 0 from here until the next onLinkInit.
        uid = 0L;
        reconnectCount = 0;
    }

    @Override
    public void onPacketFlow(PacketData packetData, int length, boolean isSend) {
        // A null packet is ignored; otherwise each packet sent or received yields one flow event.
        if (packetData == null) {
            return;
        }
        Map<String, String> params = buildBaseParams();
        params.put("command", packetData.getCommand());
        params.put("from", isSend ? "sender" : "receiver");
        params.put("packetLength", String.valueOf(length));
        reportEvent("IMSDK_NETWORK_FLOWCOST", params);
    }

    @Override
    public void onConnectResult(String clientIp, String serverIp, int port, String command,
                                int errorCode, int cost, long seqId, int networkType, String netInfo) {
        // The ping host is read from preferences once and cached in a static for all instances;
        // the fallback host is used when nothing is stored.
        if (pingDomain == null) {
            Context context = AppContextHolder.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("IM_CLIENT_CONFIG",
                    Context.MODE_PRIVATE);
            pingDomain = sharedPreferences.getString("PING_DOMAIN_KEY", "ping-host.example");
        }

        Map<String, String> params = buildBaseParams();
        String eventId = null;

        // command must not be null, because a string switch throws on null.
        switch (command) {
            case "KwaiLink.Socket": {
                if (errorCode == 0) {
                    params.put("timeCost", String.valueOf(cost));
                    eventId = "IMSDK_TCPLINK_SOCKET_CONNECT_SUCCESS";
                }
                else {
                    params.put("errorCode", String.valueOf(errorCode));
                    eventId = "IMSDK_TCPLINK_SOCKET_CONNECT_FAILED";
                }
                break;
            }
            // Only bumps the counter. eventId stays null, so the reportEvent call below sends
            // nothing for this command.
            case "Basic.Register": {
                if (errorCode == 0) {
                    reconnectCount++;
                }
                break;
            }
            case "KwaiLink.Session": {
                // Only error code 2 leads to a probe and a failure event; other codes leave
                // eventId null.
                if (errorCode == 2) {
                    // The array always holds one host, so the length check always passes. The DNS
                    // lookup and isReachable, with up to 10000 ms of waiting, block the calling
                    // thread.
                    String[] ipArray = new String[] { pingDomain };
                    long time = -1;
                    int success = 0;
                    if (ipArray.length != 0) {
                        long total = 0;
                        for (String addr : ipArray) {
                            InetAddress inetAddress;
                            try {
                                long ts = System.currentTimeMillis();
                                inetAddress = InetAddress.getByName(addr);
                                if (inetAddress.isReachable(10000)) {
                                    long te = System.currentTimeMillis();
                                    total += te - ts;
                                    success++;
                                }
                            }
                            catch (IOException e) {
                                // An IOException, including an unknown host, is logged and the
                                // loop moves on; any other exception is logged and ends the loop.
                                Logger.logError(e);
                            }
                            catch (Exception e) {
                                Logger.logError(e);
                                break;
                            }
                        }
                        if (success > 0) {
                            // The mean is taken over successful probes only. For example, hits of
                            // 30 ms and 50 ms give 80 / 2 = 40.
                            time = total / success;
                        }
                    }
                    // Only a positive mean counts, so a host that answers in under 1 ms yields a
                    // mean of 0 and is reported as not pingable.
                    boolean pingable = time > 0L ? true : false;
                    // 1 stands for reachable and 2 for not reachable.
                    params.put("pingResult", String.valueOf(pingable ? 1 : 2));

                    if (reconnectCount > 1) {
                        eventId = "IMSDK_TCPLINK_RECONNECT_FAILED";
                    }
                    else {
                        eventId = "IMSDK_TCPLINK_LAUNCH_FAILED";
                    }
                }
                break;
            }
        }
        reportEvent(eventId, params);

        // The detail event is sent for every connect result, whatever the command or the outcome.
        Map<String, String> detailParams = buildBaseParams();
        detailParams.put("clientIp", clientIp);
        detailParams.put("serverIp", serverIp);
        detailParams.put("serverPort", String.valueOf(port));
        detailParams.put("command", command);
        detailParams.put("errorCode", String.valueOf(errorCode));
        detailParams.put("cost", String.valueOf(cost));
        detailParams.put("seqId", String.valueOf(seqId));
        detailParams.put("apnType", String.valueOf(networkType));
        detailParams.put("apnName", netInfo);
        detailParams.put("uid", String.valueOf(uid));
        // The tree keeps no name for this event; this one says what it carries.
        reportEvent("IMSDK_TCPLINK_CONNECT_DETAIL", detailParams);
    }

    @Override
    public void onConnectSuccess(int connCost) {
        Map<String, String> params = buildBaseParams();
        params.put("timeCost", String.valueOf(connCost));

        String eventId;
        // Uses the same rule as the session failure: a count above 1 marks a reconnect.
        if (reconnectCount > 1) {
            eventId = "IMSDK_TCPLINK_RECONNECT_SUCCESS";
        }
        else {
            eventId = "IMSDK_TCPLINK_LAUNCH_SUCCESS";
        }
        reportEvent(eventId, params);
    }

    @Override
    public void onDisconnect() {
    }

    private void reportEvent(String eventId, Map<String, String> params) {
        // Handlers pass a null id when they have nothing to report; this return skips it.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Kanas throws until it has been started (main process only); then nothing is reported.
        try {
            Kanas.get().addTaskEvent(Task.builder().action(eventId).type(1).status(1).operationType(1)
                    .params(new JSONObject(params).toString()).build());
        } catch (Throwable e) {
            return;
        }
    }
}
