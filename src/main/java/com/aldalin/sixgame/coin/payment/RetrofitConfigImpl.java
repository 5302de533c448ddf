/*
 * Supplies the settings that a payment Retrofit client reads through PayRetrofitInitConfig.
 * Identity values come from MyAccountManager, device data comes from DeviceIdManager and
 * android.os.Build, and several values are fixed constants. Many getters simply pass this object
 * to static helpers in b_2 or f and return whatever those helpers return.
 */
package com.aldalin.sixgame.coin.payment;

import android.content.Context;
import android.os.Build;

import app.util.StringBuilderHelper;

import com.kwai.chat.components.appbiz.release.V2ReleaseChannelManager;
import app.context.AppContext;
import app.log.Logger;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.mgr.DeviceIdManager;
import com.yxcorp.gateway.pay.api.PayRetrofitInitConfig;
import com.yxcorp.gateway.pay.api.b_2;
import com.yxcorp.retrofit.RetrofitConfig;
import com.yxcorp.retrofit.RetrofitParams;
import com.yxcorp.retrofit.f;

import java.util.List;

public class RetrofitConfigImpl implements PayRetrofitInitConfig {
    public String getUserAgent() {
        // The agent string starts with a space, then "sixgame/", followed by whatever
        // getAppVersion returns.
        return StringBuilderHelper.newBuilder(" sixgame/").append(getAppVersion()).toString();
    }

    public RetrofitParams createRetrofitConfigParams() {
        return b_2.a(this);
    }

    public RetrofitConfig.Signature createRetrofitConfigSignature() {
        return b_2.b(this);
    }

    public String getAcceptLanguage() {
        return b_2.c(this);
    }

    public String getApp() {
        return b_2.d(this);
    }

    public String getAppVersion() {
        return "";
    }

    public String getClientKey() {
        return b_2.e(this);
    }

    public String getCountryIso() {
        return "cn";
    }

    /**
     * Turns the numeric user id into its decimal string, for example id 12345 becomes "12345".
     */
    public String getUserID() {
        return String.valueOf(MyAccountManager.getInstance().getUserId());
    }

    public String getUserToken() {
        return MyAccountManager.getInstance().getServiceToken();
    }

    /**
     * The key is read from the account manager on every call rather than cached in this object.
     */
    public String getSignatureKey() {
        return MyAccountManager.getInstance().getSecurity();
    }

    public List<String> getExtraCookieList() {
        return null;
    }

    public String getKpf() {
        return "ANDROID_PHONE";
    }

    public String getKpn() {
        return "sixgame";
    }

    public String getLatitude() {
        return "";
    }

    public String getLongitude() {
        return "";
    }

    public String getOriginChannel() {
        return b_2.f(this);
    }

    public String getPatchVersion() {
        return b_2.g(this);
    }

    public String getUserTokenClientSalt() {
        return b_2.h(this);
    }

    public String getVersion() {
        return b_2.i(this);
    }

    public String getDeviceID() {
        return DeviceIdManager.getSoftDeviceId();
    }

    public String getChannel() {
        return V2ReleaseChannelManager.getReleaseChannel();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getRelease() {
        // Reports the integer SDK level as text, for example 28 becomes "28", not the release
        // name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Logs the URL only when trace logging is on, and returns true for every input, including
     * null.
     */
    public boolean isKwaiUrl(String str) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("isKwaiUrl -- " + str);
        }
        return true;
    }

    public int getApiStatusScServerThrottling() {
        return f.a(this);
    }

    public boolean isLogined() {
        return f.b(this);
    }

    /**
     * Returns the application-wide context from AppContext, not an Activity context.
     */
    public Context getContext() {
        return AppContext.getContext();
    }
}
