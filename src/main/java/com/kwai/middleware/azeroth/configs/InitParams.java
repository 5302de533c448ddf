package com.kwai.middleware.azeroth.configs;

import android.support.annotation.Nullable;

import com.kwai.middleware.azeroth.network.InitApiRequesterParams;

import java.util.concurrent.TimeUnit;

/**
 * What the app hands to Azeroth.init: its common params, and optional network and camera params.
 */
public interface InitParams {

    InitCommonParams getCommonParams();

    default InitApiRequesterParams getApiRequesterParams() {
        return new InitApiRequesterParams() {
        };
    }

    @Nullable
    default InitCameraSdkParams getCameraSdkParams() {
        return null;
    }

    /**
     * How often SDK configs are asked for again while the app is in the background.
     */
    default long sdkConfigRequestBkgIntervalMs() {
        return TimeUnit.HOURS.toMillis(1);
    }

    default boolean isDebugMode() {
        return false;
    }
}
