package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells the link about itself (app id, name, version, channel, device ids).
 */
public class ClientAppInfo implements Parcelable {

    private int appId;
    private String appName;
    private String appPackageName;
    private int appVersionCode;
    private String appVersionName;
    private String appReleaseChannel;
    private String deviceId;
    private String softDid;
    private String kwaiDid;
    private String locale;
    private HashMap<String, String> extensionInfoMap;

    private ClientAppInfo() {
    }

    protected ClientAppInfo(Parcel in) {
        appId = in.readInt();
        appName = in.readString();
        appPackageName = in.readString();
        appVersionCode = in.readInt();
        appVersionName = in.readString();
        appReleaseChannel = in.readString();
        deviceId = in.readString();
        softDid = in.readString();
        kwaiDid = in.readString();
        locale = in.readString();
        extensionInfoMap = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(appName);
        dest.writeString(appPackageName);
        dest.writeInt(appVersionCode);
        dest.writeString(appVersionName);
        dest.writeString(appReleaseChannel);
        dest.writeString(deviceId);
        dest.writeString(softDid);
        dest.writeString(kwaiDid);
        dest.writeString(locale);
        dest.writeSerializable(extensionInfoMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientAppInfo> CREATOR = new Creator<ClientAppInfo>() {
        @Override
        public ClientAppInfo createFromParcel(Parcel in) {
            return new ClientAppInfo(in);
        }

        @Override
        public ClientAppInfo[] newArray(int size) {
            return new ClientAppInfo[size];
        }
    };

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppReleaseChannel() {
        return appReleaseChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSoftDid() {
        return softDid;
    }

    public String getKwaiDid() {
        return kwaiDid;
    }

    public String getLocale() {
        return locale;
    }

    public Map<String, String> getExtensionInfoMap() {
        return extensionInfoMap;
    }

    @Override
    public String toString() {
        return "ClientAppInfo[appId=" + appId + ", appName=" + appName + ", pkg=" + appPackageName
                + ", version=" + appVersionName + "(" + appVersionCode + "), channel=" + appReleaseChannel + "]";
    }

    public static class Builder {
        private final ClientAppInfo info = new ClientAppInfo();

        public Builder setAppId(int appId) {
            info.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            info.appPackageName = appPackageName;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            info.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            info.appVersionName = appVersionName;
            return this;
        }

        public Builder setAppReleaseChannel(String appReleaseChannel) {
            info.appReleaseChannel = appReleaseChannel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            info.deviceId = deviceId;
            return this;
        }

        public Builder setSoftDid(String softDid) {
            info.softDid = softDid;
            return this;
        }

        public Builder setKwaiDid(String kwaiDid) {
            info.kwaiDid = kwaiDid;
            return this;
        }

        public ClientAppInfo build() {
            return info;
        }
    }
}
