package com.aldalin.sixgame.core.azeroth;

import android.support.annotation.Nullable;

import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;
import com.kwai.middleware.azeroth.configs.InitCommonParams;
import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.configs.c_2;
import com.kwai.middleware.azeroth.network.InitApiRequesterParams;

public class AzerothInitParams implements InitParams {

    @Override
    public InitCommonParams getCommonParams() {
        // Each call builds a new common-params object.
        return new AzerothInitCommonParams();
    }

    @Override
    public InitApiRequesterParams getApiRequesterParams() {
        // Delegated to c_2, with this instance passed in.
        return c_2.a(this);
    }

    @Nullable
    @Override
    public InitCameraSdkParams getCameraSdkParams() {
        return c_2.b(this);
    }

    @Override
    public long sdkConfigRequestBkgIntervalMs() {
        return c_2.c(this);
    }
}
