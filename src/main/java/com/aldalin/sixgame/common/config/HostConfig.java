package com.aldalin.sixgame.common.config;

import com.aldalin.sixgame.core.consts.CommonConst;

/**
 * Hosts of the HTTP passport (login, bind, profile) and the app name and cache folder that login,
 * share and image code read. The testing host is this machine, where the stand-in server runs.
 */
public final class HostConfig {
    public static final String productionHost = "https://id.example";
    public static final String testHost = "http://127.0.0.1:8080";
    public static final String appName = CommonConst.SHARE_APP_NAME;
    public static final String cacheDirPath = CommonConst.TEMP_IMAGE_DIR;

    private HostConfig() {
    }
}
