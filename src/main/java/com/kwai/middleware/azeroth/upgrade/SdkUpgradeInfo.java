package com.kwai.middleware.azeroth.upgrade;

import com.google.gson.annotations.SerializedName;

/**
 * One SDK component and its version, as the upgrade list holds them.
 */
public class SdkUpgradeInfo {
    @SerializedName("sdkName")
    public String sdkName;

    @SerializedName("sdkVersion")
    public String sdkVersion;
}
