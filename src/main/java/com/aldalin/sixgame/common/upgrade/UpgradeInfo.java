package com.aldalin.sixgame.common.upgrade;

/**
 * The server's answer to Client.Update plus what the user did with it; saved as JSON in the
 * preferences by UpgradeManager.
 */
public class UpgradeInfo {
    private String latestVersionName;
    private String downloadUrl;
    private String apkMD5;
    private long apkSize;
    private String desc;
    private String title;
    private boolean forceUpgrade;
    private long savedTime;
    private boolean cancelByUser;
    private boolean hasTryDownload;
    private boolean nonWifiDownloadPermit;

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public boolean isCancelByUser() {
        return cancelByUser;
    }

    public void setCancelByUser(boolean cancelByUser) {
        this.cancelByUser = cancelByUser;
    }

    public boolean hasTryDownload() {
        return hasTryDownload;
    }

    public void setHasTryDownload(boolean hasTryDownload) {
        this.hasTryDownload = hasTryDownload;
    }

    public boolean isNonWifiDownloadPermit() {
        return nonWifiDownloadPermit;
    }

    public void setNonWifiDownloadPermit(boolean nonWifiDownloadPermit) {
        this.nonWifiDownloadPermit = nonWifiDownloadPermit;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{version=" + latestVersionName + ", url=" + downloadUrl + ", md5=" + apkMD5
                + ", size=" + apkSize + ", force=" + forceUpgrade + ", cancelByUser=" + cancelByUser + "}";
    }
}
