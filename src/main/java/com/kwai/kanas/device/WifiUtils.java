/*
 * Converts WifiManager data into WifiApInfo records for WifiStatCollector. getScanResultInfos
 * copies every scan result, and getConnectedWifiInfo describes the current connection, preferring
 * the matching scan result for its fuller fields. Both go through getScanResults, which turns a
 * missing manager or a thrown exception into null.
 */
package com.kwai.kanas.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {

    public static List<WifiApInfo> getScanResultInfos(Context applicationContext) {
        List<WifiApInfo> apInfos = new ArrayList<>();
        List<ScanResult> scanResults = WifiUtils.getScanResults(applicationContext);
        // A null list gives an empty result, so callers never receive null.
        if(scanResults != null){
            for (ScanResult scanResult : scanResults) {
                final WifiApInfo apInfo = new WifiApInfo();
                apInfo.ssid = scanResult.SSID;
                apInfo.bssid = scanResult.BSSID;
                apInfo.capabilities = scanResult.capabilities;
                apInfo.level = scanResult.level;
                apInfo.frequency = scanResult.frequency;
                apInfo.timestamp = scanResult.timestamp;
                apInfos.add(apInfo);
            }
        }
        return apInfos;
    }

    public static WifiApInfo getConnectedWifiInfo(Context applicationContext) {
        final WifiManager wifiManager = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null){
            return null;
        }
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        boolean isFound = false;
        // Only a fully associated connection counts; any other supplicant state or missing info
        // returns null.
        if (connectionInfo != null && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            final List<ScanResult> scanResults = WifiUtils.getScanResults(applicationContext);
            WifiApInfo apInfo = null;
            if(scanResults != null) {
                for (ScanResult scanResult : scanResults) {
                    if (connectionInfo.getBSSID() != null && scanResult.BSSID != null) {
                        // Quotes are stripped before comparing because WifiInfo can return the
                        // SSID wrapped in double quotes, so a connection SSID of "home" in quotes
                        // matches the scan SSID home; both BSSID and SSID must match.
                        if (TextUtils.equals(connectionInfo.getBSSID().replace("\"", ""), scanResult.BSSID.replace("\"", ""))) {
                            if (connectionInfo.getSSID() != null && scanResult.SSID != null) {
                                if (TextUtils.equals(connectionInfo.getSSID().replace("\"", ""), scanResult.SSID.replace("\"", ""))) {
                                    apInfo = new WifiApInfo();
                                    apInfo.ssid = scanResult.SSID;
                                    apInfo.bssid = scanResult.BSSID;
                                    apInfo.capabilities = scanResult.capabilities;
                                    apInfo.level = scanResult.level;
                                    apInfo.frequency = scanResult.frequency;
                                    apInfo.timestamp = scanResult.timestamp;
                                    isFound = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Without a matching scan result the record comes from the connection itself: the SSID
            // keeps any quotes, frequency is read only from API 21, and level, capabilities and
            // timestamp stay at their defaults.
            if(!isFound){
                apInfo = new WifiApInfo();
                apInfo.ssid = connectionInfo.getSSID();
                apInfo.bssid = connectionInfo.getBSSID();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    apInfo.frequency = connectionInfo.getFrequency();
                }
            }
            return apInfo;
        }
        return null;
    }

    @Nullable
    private static List<ScanResult> getScanResults(Context applicationContext) {
        final WifiManager wifiManager = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null){
            return null;
        }
        try {
            return wifiManager.getScanResults();
        }catch (Exception e){
        }
        return null;
    }
}
