package com.kwai.chat.kwailink.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.chat.kwailink.session.ServerEndpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The server addresses the app ships with (backup IPs, a backup host name and the ports), used
 * when the server has not sent any of its own.
 */
public class KwaiLinkDefaultServerInfo implements Parcelable {

    private final ArrayList<String> defaultBackupIps = new ArrayList<>();
    private String defaultBackupHost;
    private int[] portArray;

    public KwaiLinkDefaultServerInfo() {
    }

    protected KwaiLinkDefaultServerInfo(Parcel in) {
        in.readStringList(defaultBackupIps);
        defaultBackupHost = in.readString();
        portArray = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(defaultBackupIps);
        dest.writeString(defaultBackupHost);
        dest.writeIntArray(portArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KwaiLinkDefaultServerInfo> CREATOR = new Creator<KwaiLinkDefaultServerInfo>() {
        @Override
        public KwaiLinkDefaultServerInfo createFromParcel(Parcel in) {
            return new KwaiLinkDefaultServerInfo(in);
        }

        @Override
        public KwaiLinkDefaultServerInfo[] newArray(int size) {
            return new KwaiLinkDefaultServerInfo[size];
        }
    };

    public KwaiLinkDefaultServerInfo addDefaultBackupIp(String ip) {
        if (ip != null && ip.length() > 0 && !defaultBackupIps.contains(ip)) {
            defaultBackupIps.add(ip);
        }
        return this;
    }

    public KwaiLinkDefaultServerInfo setDefaultBackupHost(String host) {
        defaultBackupHost = host;
        return this;
    }

    public KwaiLinkDefaultServerInfo setPortArray(int[] ports) {
        portArray = ports;
        return this;
    }

    /**
     * Type 5 (backup) endpoints with port 0; the session provider adds the ports.
     */
    public List<ServerEndpoint> getDefaultBackupIpServerProfileList() {
        List<ServerEndpoint> list = new ArrayList<>(defaultBackupIps.size());
        for (String ip : defaultBackupIps) {
            list.add(new ServerEndpoint(ip, 0, 1, 5));
        }
        return list;
    }

    public ServerEndpoint getDefaultBackupHostServerProfile() {
        if (defaultBackupHost == null || defaultBackupHost.length() == 0) {
            return null;
        }
        return new ServerEndpoint(defaultBackupHost, 0, 1, 4);
    }

    public boolean isDefaultBackupHost(String host) {
        return defaultBackupHost != null && defaultBackupHost.equalsIgnoreCase(host);
    }

    public int[] getPortArray() {
        return portArray;
    }
}
