package com.kwai.middleware.azeroth.configs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * App and account facts every SDK module reads: context, ids, channel and passport tokens.
 */
public interface InitCommonParams {

    Application getContext();

    String getDeviceId();

    String getGlobalId();

    String getUserId();

    boolean isLogined();

    String getChannel();

    String getProductName();

    String getPassportServiceID();

    String getPassportServiceToken();

    String getPassportServiceSecurity();

    String getPassportPassToken();

    @Nullable
    Intent createIntentWithAnyUri(Context context, Uri uri);

    @Nullable
    Intent createIntentWithAnyUri(Context context, Uri uri, boolean permissionNeeded,
            boolean needMatchPattern);
}
