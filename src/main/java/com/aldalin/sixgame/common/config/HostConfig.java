package com.aldalin.sixgame.common.config;

import com.aldalin.sixgame.core.consts.CommonConst;
import com.aldalin.sixgame.core.debug.DebugServerConfig;

/**
 * Hosts of the HTTP passport (login, bind, profile) and the app name and cache folder that login,
 * share and image code read. The testing host is the server IP chosen in the debug settings.
 */
public final class HostConfig {
    public static final String productionHost = "https://id.example";
    public static final String testHost = "http://" + DebugServerConfig.getServerIp() + ":8080";
    public static final String appName = CommonConst.SHARE_APP_NAME;
    public static final String cacheDirPath = CommonConst.TEMP_IMAGE_DIR;

    private HostConfig() {
    }
}
