/*
 * Serializable record of one Wi-Fi access point, filled from a scan result or the current
 * connection, with Gson keys matching the field names.
 */
package com.kwai.kanas.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WifiApInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ssid")
    public String ssid;

    @SerializedName("bssid")
    public String bssid;

    @SerializedName("capabilities")
    public String capabilities;

    @SerializedName("level")
    public int level;

    @SerializedName("frequency")
    public int frequency;

    @SerializedName("timestamp")
    public long timestamp;
}
