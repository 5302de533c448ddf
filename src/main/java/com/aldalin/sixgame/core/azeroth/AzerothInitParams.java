package com.aldalin.sixgame.core.azeroth;

import android.support.annotation.Nullable;

import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;
import com.kwai.middleware.azeroth.configs.InitCommonParams;
import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.network.InitApiRequesterParams;
import com.aldalin.sixgame.app.middleware.MiddlewareParams;
import com.aldalin.sixgame.core.debug.DebugServerConfig;

public class AzerothInitParams implements InitParams, MiddlewareParams {

    @Override
    public InitCommonParams getCommonParams() {
        // Each call builds a new common-params object.
        return new AzerothInitCommonParams();
    }

    @Override
    public InitApiRequesterParams getApiRequesterParams() {
        // The interface default.
        return InitParams.super.getApiRequesterParams();
    }

    @Nullable
    @Override
    public InitCameraSdkParams getCameraSdkParams() {
        return InitParams.super.getCameraSdkParams();
    }

    @Override
    public long sdkConfigRequestBkgIntervalMs() {
        return InitParams.super.sdkConfigRequestBkgIntervalMs();
    }

    @Override
    public String getUserId() {
        return getCommonParams().getUserId();
    }

    /**
     * The log server of the debug log upload; the app has no key, task server or push address
     * of its own for it. Outside production it is the test server, as for the link's monitor reports.
     */
    @Override
    public String getApiHost() {
        return DebugServerConfig.isProduction() ? "https://upload.logs.example" : "http://" + DebugServerConfig.getServerIp() + ":8084";
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getServerUrl() {
        return "";
    }

    @Override
    public String getPushUrl() {
        return "";
    }
}
