package com.kwai.chat.kwailink.os.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.chat.kwailink.base.AppContextHolder;

/**
 * The device's active network as the link needs it: available or not, its kind, and names for
 * reports and for keying the stored server addresses.
 */
public class ActiveNetwork {

    private static NetworkInfo getActive() {
        try {
            Context context = AppContextHolder.getContext();
            if (context == null) {
                return null;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActive();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = getActive();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile() {
        NetworkInfo info = getActive();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isEthernet() {
        NetworkInfo info = getActive();
        return info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * The ConnectivityManager type, or -1 with no network.
     */
    public static int getNetworkType() {
        NetworkInfo info = getActive();
        return info != null ? info.getType() : -1;
    }

    public static String getNetworkSubtype() {
        NetworkInfo info = getActive();
        return info != null && info.getSubtypeName() != null ? info.getSubtypeName() : "";
    }

    public static String getNetworkName() {
        NetworkInfo info = getActive();
        return info != null && info.getTypeName() != null ? info.getTypeName() : "none";
    }

    /**
     * The mobile network is keyed by its subtype (e.g. "mobile_LTE").
     */
    public static String getMobileNetworkKey() {
        return "mobile_" + getNetworkSubtype();
    }
}
