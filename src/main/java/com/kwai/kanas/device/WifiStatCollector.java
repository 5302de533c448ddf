/*
 * Reports nearby and connected Wi-Fi access points as a Kanas Wi-Fi stat event. reportWifiStat
 * requests a scan when allowed, reads the scan results and the connected access point through
 * WifiUtils, turns each into a StatCommonFields entry with buildWifiStatEvent, and reports once.
 * One lazily created shared instance is reached through getInstance.
 */
package com.kwai.kanas.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.kuaishou.protobuf.log.stat.nano.ClientStat$WiFiStatEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStatEventMessage;
import com.kuaishou.protobuf.log.stat.nano.StatCommonFields;
import com.kwai.kanas.Kanas;
import com.kwai.middleware.azeroth.Azeroth;

import java.util.List;

public class WifiStatCollector {

    /**
     * The holder class is loaded on the first getInstance call, so creation is lazy and made
     * thread-safe by class initialization.
     */
    private static class InstanceHolder {
        private static final WifiStatCollector INSTANCE = new WifiStatCollector();
    }

    public static WifiStatCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public void reportWifiStat() {
        final Context context = Azeroth.getInstance().getContext();

        // 6.0 及以上仅在拥有 CHANGE_WIFI_STATE 权限时调用 startScan
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (context.checkSelfPermission(Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    // startScan only requests a scan; the results read below come from the last
                    // completed scan, not necessarily this one.
                    wifiManager.startScan();
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        Context applicationContext = Azeroth.getInstance().getContext();
        List<WifiApInfo> apInfos
                = WifiUtils.getScanResultInfos(applicationContext);
        WifiApInfo connectedApInfo
                = WifiUtils.getConnectedWifiInfo(applicationContext);
        ClientStat$WiFiStatEvent event = null;
        // Every scanned access point becomes an entry, flagged when its BSSID equals the connected
        // one's; with no scan results only the connected access point is sent, and with neither
        // nothing is reported.
        if (!apInfos.isEmpty()) {
            event = new ClientStat$WiFiStatEvent();
            StatCommonFields[] wifi = new StatCommonFields[apInfos.size()];
            for (int i = 0; i < apInfos.size(); i++) {
                WifiApInfo apInfo = apInfos.get(i);
                boolean isConnected = false;
                if (connectedApInfo != null
                        && connectedApInfo.bssid != null
                        && connectedApInfo.bssid.equals(apInfo.bssid)) {
                    isConnected = true;
                }
                wifi[i] = buildWifiStatEvent(apInfo, isConnected);
            }
            event.wifi = wifi;
        } else if (connectedApInfo != null) {
            event = new ClientStat$WiFiStatEvent();
            final StatCommonFields wifi = buildWifiStatEvent(connectedApInfo, true);
            event.wifi = new StatCommonFields[]{wifi};
        }

        if (event != null) {
            final ClientStatEventMessage statEvent = new ClientStatEventMessage();
            statEvent.wifiStatEvent = event;
            Kanas.getInstance().report(statEvent);
        }
    }

    private StatCommonFields buildWifiStatEvent(WifiApInfo apInfo, boolean isConnected) {
        StatCommonFields builder = new StatCommonFields();
        // Null strings become empty; text1 holds the SSID, text2 the BSSID, text3 the
        // capabilities, uintValue1 the signal level, uintValue2 the frequency and longValue the
        // scan timestamp.
        builder.text2 = apInfo.bssid == null ? "" : apInfo.bssid;
        builder.text1 = apInfo.ssid == null ? "" : apInfo.ssid;
        builder.text3 = apInfo.capabilities == null ? "" : apInfo.capabilities;
        builder.uintValue2 = apInfo.frequency;
        builder.uintValue1 = apInfo.level;
        builder.flag = isConnected;
        builder.longValue = apInfo.timestamp;
        return builder;
    }
}
