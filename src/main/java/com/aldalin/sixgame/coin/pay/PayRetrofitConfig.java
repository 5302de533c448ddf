/*
 * Supplies the settings that the pay library's Retrofit setup reads through PayRetrofitInitConfig.
 * Several getters pass straight to the interface defaults, and others return fixed strings or
 * values from Build, DeviceIds, ChannelManager and PacketHelper. The account-bound values
 * (signature key, session token and user id) are read from the AccountManager singleton on each
 * call instead of being stored. The class therefore holds no state of its own and needs no call
 * order.
 */
package com.aldalin.sixgame.coin.pay;

import android.content.Context;
import android.os.Build;

import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import app.channel.ChannelManager;
import app.context.AppContext;
import app.log.Logger;
import app.pay.http.HeaderParams;
import app.pay.http.ParamUtils;
import app.pay.http.RequestHooks;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.DeviceIds;
import com.yxcorp.gateway.pay.api.PayRetrofitInitConfig;

import java.util.List;

public class PayRetrofitConfig implements PayRetrofitInitConfig {

    /**
     * The first seven getters defer to the defaults declared on PayRetrofitInitConfig through the
     * interface super call, so their values follow that interface.
     */
    public String getApp() {
        return PayRetrofitInitConfig.super.getApp();
    }

    public String getClientKey() {
        return PayRetrofitInitConfig.super.getClientKey();
    }

    public String getVersion() {
        return PayRetrofitInitConfig.super.getVersion();
    }

    public String getPatchVersion() {
        return PayRetrofitInitConfig.super.getPatchVersion();
    }

    public String getOriginChannel() {
        return PayRetrofitInitConfig.super.getOriginChannel();
    }

    public String getUserTokenClientSalt() {
        return PayRetrofitInitConfig.super.getUserTokenClientSalt();
    }

    public String getAcceptLanguage() {
        return PayRetrofitInitConfig.super.getAcceptLanguage();
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public String getUserAgent() {
        return StringBuilderHelper.concat(" sixgame/", "");
    }

    public String getKpf() {
        return "ANDROID_PHONE";
    }

    public String getKpn() {
        return "sixgame";
    }

    public String getManufacturer() {return Build.MANUFACTURER;}
    /**
     * SDK_INT is the integer API level, turned into its decimal text; for example, 29 becomes
     * "29".
     */
    public String getOsVersion() {return String.valueOf(Build.VERSION.SDK_INT);}
    public String getAppId() {return PacketHelper.getValue();}
    public String getDeviceId() {return DeviceIds.getSoftDid();}
    public String getCountryIso() {return "cn";}
    public String getChannel() {return ChannelManager.getReleaseChannel();}
    /**
     * Both the network type and the debug flag are computed by ParamUtils from this config
     * instance, and nothing here caches the result.
     */
    public int getNetworkType() {return ParamUtils.getDefaultCode(this);}
    public boolean isDebugMode() {return ParamUtils.isBlankValue(this);}
    /**
     * The version name and IMEI are sent as empty strings, never as null.
     */
    public String getVersionName() {return "";}
    public String getImei() {return "";}

    /**
     * The URL is logged only when trace logging is on, and the method then returns true for every
     * URL.
     */
    public boolean isKwaiUrl (String url ) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("isKwaiUrl -- " + url);
        }
        return true;
    }

    @Override
    public RequestHooks.Signer createRetrofitConfigSignature() {
        return PayRetrofitInitConfig.super.createRetrofitConfigSignature();
    }

    @Override
    public HeaderParams createRetrofitConfigParams() {
        // A new HeaderParams is built on each call, so callers never share one instance.
        return new HeaderParams();
    }

    @Override
    public List<String> getExtraCookieList() {
        // Returns null instead of an empty list, so callers must handle null.
        return null;
    }

    @Override
    public String getLatitude() {
        // Latitude and longitude are both reported as empty strings.
        return "";
    }

    @Override
    public String getLongitude() {
        return "";
    }

    /**
     * Read from AccountManager on every call, so a changed account value is picked up without
     * rebuilding this config.
     */
    @Override
    public String getSignatureKey() {
        return AccountManager.getInstance().getSecurity();
    }

    /**
     * The service token is also read fresh from AccountManager on each call.
     */
    @Override
    public String getSessionToken() {
        return AccountManager.getInstance().getServiceToken();
    }

    @Override
    public String getUserId() {
        // The user id is sent as decimal text; for example, 12345 becomes "12345".
        return String.valueOf(AccountManager.getInstance().getUserId());
    }
}
