package com.kwai.chat.kwailink.config;

import android.text.TextUtils;

/**
 * Which user and which server set the link works for. A switch of either resets what the server
 * told the link about its addresses.
 */
public class ConfigManager {

    private static volatile ConfigManager instance;

    private volatile String userId;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isSameUser(String aUserId) {
        return TextUtils.equals(userId, aUserId);
    }

    public void setUserId(String aUserId) {
        userId = aUserId;
    }

    public void setDefaultServerInfo(KwaiLinkDefaultServerInfo info) {
        if (info != null) {
            LinkIpInfoManager.getInstance().setDefaultServerInfo(info);
        }
    }

    /**
     * A new country code is a new server set: the stored addresses are kept per code.
     */
    public void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo info) {
        if (!LinkIpInfoManager.getInstance().isSameKey(countryCode)) {
            LinkIpInfoManager.getInstance().setServerKey(countryCode);
        }
        setDefaultServerInfo(info);
    }

    /**
     * Forgets the addresses and ports the server sent, and the instance id it gave.
     */
    public void reset() {
        LinkIpInfoManager.getInstance().reset();
        AlarmConfig.setInstanceId(0);
    }
}
