package com.aldalin.sixgame.core.azeroth;

import android.support.annotation.Nullable;

import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;
import com.kwai.middleware.azeroth.configs.InitCommonParams;
import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.network.InitApiRequesterParams;
import com.aldalin.sixgame.app.middleware.MiddlewareParams;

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
     * of its own for it.
     */
    @Override
    public String getApiHost() {
        return "https://upload.logs.example";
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
