/*
 * Defines bit-flag values for the networks a download may use: wifi is 1, mobile is 2, and both is
 * 3. The helper methods check a value against one of these.
 */
package com.kwai.chat.components.mydownloadmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地址资源允许下载的网络类型
 */
public final class AllowedNetworkTypeEnum {
    /**
     * 仅允许wifi网络下载
     */
    public static final int ALLOWED_NETWORK_TYPE_WIFI = 1;

    /**
     * 仅允许2G/3G/4G网络（移动数据网络）下载
     */
    public static final int ALLOWED_NETWORK_TYPE_MOBILE = 1 << 1;

    /**
     * 允许wifi和2G/3G/4G网络（移动数据网络）下载
     */
    public static final int ALLOWED_NETWORK_ALL = ALLOWED_NETWORK_TYPE_WIFI | ALLOWED_NETWORK_TYPE_MOBILE;

    /**
     * Each helper tests for equality rather than for bits, so 3 is reported only by
     * isAllowedAllType and not by the wifi or mobile check.
     */
    public static boolean isAllowedAllType(int allowedNetworkType) {
        return allowedNetworkType == ALLOWED_NETWORK_ALL;
    }

    public static boolean isAllowedMobileType(int allowedNetworkType) {
        return allowedNetworkType == ALLOWED_NETWORK_TYPE_MOBILE;
    }

    public static boolean isAllowedWifiType(int allowedNetworkType) {
        return allowedNetworkType == ALLOWED_NETWORK_TYPE_WIFI;
    }

    /**
     * Source-retention annotation with no members, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ANTE {

    }

}
