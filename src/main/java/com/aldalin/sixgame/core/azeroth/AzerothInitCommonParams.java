/*
 * Supplies the middleware's common init parameters from app-wide sources. These are the release
 * channel, the application, the soft device id and a fixed product name. The account and passport
 * values are read on every call from fields of the AzerothManager singleton, which its
 * account-status handler keeps current.
 */
package com.aldalin.sixgame.core.azeroth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.context.AppContext;
import com.kwai.middleware.azeroth.configs.DefaultInitCommonParams;
import com.aldalin.sixgame.common2.DeviceIds;

public class AzerothInitCommonParams extends DefaultInitCommonParams {

    @Override
    @Nullable
    public Intent createIntentWithAnyUri(Context context, Uri uri) {
        // Delegates to the four-argument overload below, which always returns null, so no intent
        // is ever created.
        return createIntentWithAnyUri(context, uri, true, false);
    }

    @Override
    public String getChannel() {
        return V2ReleaseChannelManager.getReleaseChannel();
    }

    @Override
    public Application getContext() {
        return AppContext.getApplication();
    }

    @Override
    public String getDeviceId() {
        return DeviceIds.getSoftDid();
    }


    @Override
    public String getGlobalId() {
        // Set only when the security SDK reports a non-empty global id; empty until then.
        return AzerothManager.getInstance().mKSGlobalId;
    }

    @Override
    public String getPassportPassToken() {
        // Empty strings while logged out or before the first account event in the main process.
        return AzerothManager.getInstance().mPassToken;
    }

    @Override
    public String getPassportServiceID() {
        return AzerothManager.getInstance().mSID;
    }

    @Override
    public String getPassportServiceSecurity() {
        return AzerothManager.getInstance().mServiceSecurity;
    }

    @Override
    public String getPassportServiceToken() {
        return AzerothManager.getInstance().mServiceToken;
    }

    @Override
    public String getProductName() {
        return "sixgame";

    }

    @Override
    public String getUserId() {
        // The id is a long, so a logged-out user gives "0".
        return String.valueOf(AzerothManager.getInstance().mUserId);
    }

    @Override
    public boolean isLogined() {
        return AzerothManager.getInstance().mIsLogin;
    }

    @Nullable
    @Override
    public Intent createIntentWithAnyUri(
            Context context, Uri uri, boolean permissionNeeded, boolean needMatchPattern) {
        return null;
    }
}
