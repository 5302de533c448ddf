/*
 * Holds the settings a statistics backend may need at start-up: app channel, id, key, name, user
 * id and version, three device ids and a staging flag. Every setter stores its value and returns
 * the same object, so a caller can build it in one chained expression. For example: new
 * StatisticsInitInfo().setAppId(id).setAppVersion(version).setStaging(true). Nothing checks the
 * values; any field left unset reads back as null, or false for the staging flag.
 */
package com.kwai.chat.components.statistics;

public class StatisticsInitInfo {
    private String appChannel;
    private String appId;
    private String appKey;
    private String appName;
    private String appUserId;
    private String appVersion;
    private String deviceId;
    private String kwaiDid;
    private String softDid;
    /**
     * Named isStaging, so setStaging assigns it without "this." and its getter is isStaging().
     */
    private boolean isStaging;

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getKwaiDid() {
        return kwaiDid;
    }

    public String getSoftDid() {
        return softDid;
    }

    public boolean isStaging() {
        return isStaging;
    }

    public StatisticsInitInfo setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public StatisticsInitInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public StatisticsInitInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public StatisticsInitInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public StatisticsInitInfo setAppUserId(String appUserId) {
        this.appUserId = appUserId;
        return this;
    }

    public StatisticsInitInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public StatisticsInitInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public StatisticsInitInfo setKwaiDid(String kwaiDid) {
        this.kwaiDid = kwaiDid;
        return this;
    }

    public StatisticsInitInfo setSoftDid(String softDid) {
        this.softDid = softDid;
        return this;
    }

    /**
     * Returns this like the other setters, so it may sit anywhere in the chain.
     */
    public StatisticsInitInfo setStaging(boolean staging) {
        isStaging = staging;
        return this;
    }
}
