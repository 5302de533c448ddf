/*
 * Chooses which server the long-link client connects to, with type 0 for production and type 1 for
 * testing. The environment type and the testing IP are cached in static fields and loaded lazily
 * from shared preferences; -1 and the empty string mean "not loaded yet". getDefaultServerInfo
 * reads that state to build the backup IP list and ports. switchEnvironment hands a valid change
 * to EnvSwitchTask, which persists it through saveServerEnvType and saveServerIp.
 */
package com.aldalin.sixgame.core.debug;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;

public class DebugServerConfig {
    /**
     * -1 means the type has not been read yet. getServerEnvType fills it from preferences,
     * defaulting to 0 (production) when nothing is stored.
     */
    static int serverEnvType = -1;
    static String serverIp = "";
    /**
     * These are the choices offered in the debug menu, and the first one is the fallback testing
     * IP.
     */
    private static CharSequence[] serverIps = new CharSequence[]{"10.50.2.16", "10.50.2.17"};

    public static KwaiLinkDefaultServerInfo getDefaultServerInfo() {
        KwaiLinkDefaultServerInfo defaultServerInfo = new KwaiLinkDefaultServerInfo();
        // Testing uses the single configured IP with its own port set. Otherwise a fixed list of
        // backup IPs, a backup host and ports 443, 80 and 14000 are used.
        if (isTesting()) {
            defaultServerInfo.addDefaultBackupIp(getServerIp()).setPortArray(new int[]{6443, 6080, 13322});
        } else {
            defaultServerInfo.addDefaultBackupIp("203.0.113.1").addDefaultBackupIp("203.0.113.2").addDefaultBackupIp("203.0.113.3").addDefaultBackupIp("203.0.113.4").setDefaultBackupHost("backup.example").setPortArray(new int[]{443, 80, 14000});
        }

        return defaultServerInfo;
    }

    public static void switchEnvironment(int newEnvType, String newEnvIp) {
        // Only types 0 and 1 are accepted; any other value is dropped silently and no task is
        // started.
        if (isValidEnvType(newEnvType)) {
            AsyncTaskManager.executeLongTask(new EnvSwitchTask(newEnvType, newEnvIp));
        }

    }

    static boolean isValidEnvType(int envType) {
        return envType >= 0 && envType <= 1;
    }

    public static int getServerEnvType() {
        if (serverEnvType == -1) {
            serverEnvType = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getInt("pref_key_server_environment_type", 0);
        }

        return serverEnvType;
    }

    public static CharSequence[] getServerIps() {
        return serverIps;
    }

    public static boolean isProduction() {
        return 0 == getServerEnvType();
    }

    public static boolean isTesting() {
        return 1 == getServerEnvType();
    }

    public static String getServerIp() {
        if (serverEnvType == -1) {
            getServerEnvType();
        }

        // The stored IP is read only outside production, and only while the cached value is empty.
        // In production with nothing cached, this returns an empty string.
        if (TextUtils.isEmpty(serverIp) && !isProduction()) {
            serverIp = CommonUtils.getStringPreference(AppContext.getContext(), "pref_key_server_environment_ip", "");
        }

        // In testing with no stored IP, this falls back to the first entry of serverIps.
        if (TextUtils.isEmpty(serverIp) && isTesting()) {
            serverIp = serverIps[0].toString();
        }

        return serverIp;
    }

    static void saveServerEnvType(int envType) {
        if (isValidEnvType(envType)) {
            // The cache is updated before the preference is written, so later getters skip the
            // lazy load.
            serverEnvType = envType;
            CommonUtils.putIntPreference(AppContext.getContext(), "pref_key_server_environment_type", envType);
        }
    }

    static void saveServerIp(int envType, String envIp) {
        if (isValidEnvType(envType)) {
            // envType only gates validity. The IP is stored whatever the environment, including
            // the null passed when switching to production.
            serverIp = envIp;
            CommonUtils.putStringPreference(AppContext.getContext(), "pref_key_server_environment_ip", envIp);
        }
    }
}
