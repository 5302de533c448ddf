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
import common.http.config.RequestConfig;
import com.aldalin.sixgame.account.AccountManager2;
import com.aldalin.sixgame.common2.DeviceIds;
import com.yxcorp.gateway.pay.api.PayRetrofitInitConfig;
import com.yxcorp.gateway.pay.api.b_2;

import java.util.List;

/**
 * Supplies app, device and account values to the pay gateway setup through PayRetrofitInitConfig.
 */
public class PayInitConfig2 implements PayRetrofitInitConfig {

    public String getApp() {
        return b_2.d(this);
    }

    public String getClientKey() {
        return b_2.e(this);
    }

    public String getVersion() {
        return b_2.i(this);
    }

    public String getPatchVersion() {
        return b_2.g(this);
    }

    public String getOriginChannel() {
        return b_2.f(this);
    }

    public String getUserTokenClientSalt() {
        return b_2.h(this);
    }

    public String getAcceptLanguage() {
        return b_2.c(this);
    }

    public Context getContext() {
        // The context is fetched from AppContext on each call, not held by this object.
        return AppContext.getContext();
    }

    public String getUserAgent() {
        return StringBuilderHelper.concat(" sixgame/", "");
    }

    /**
     * Constant strings, the same for every device and account.
     */
    public String getKpf() {
        return "ANDROID_PHONE";
    }

    public String getKpn() {
        return "sixgame";
    }

    /**
     * Read at call time: manufacturer, SDK level as text, soft device id and release channel.
     */
    public String h() {return Build.MANUFACTURER;}
    public String j() {return String.valueOf(Build.VERSION.SDK_INT);}
    public String e() {return PacketHelper.getValue();}
    public String a() {return DeviceIds.getSoftDid();}
    public String f() {return "cn";}
    public String d() {return ChannelManager.getReleaseChannel();}
    public int b() {return ParamUtils.getDefaultCode(this);}
    public boolean c() {return ParamUtils.isBlankValue(this);}
    public String i() {return "";}

    /**
     * Logs the url when tracing is enabled and returns true for any url.
     */
    public boolean isKwaiUrl (String url ) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("isKwaiUrl -- " + url);
        }
        return true;
    }

    @Override
    public RequestConfig.Signer createRetrofitConfigSignature() {
        return b_2.b(this);
    }

    @Override
    public HeaderParams createRetrofitConfigParams() {
        return b_2.a(this);
    }

    @Override
    public List<String> getExtraCookieList() {
        // Returns null rather than an empty list.
        return null;
    }

    /**
     * No location is supplied; both coordinates are always empty strings.
     */
    @Override
    public String getLatitude() {
        return "";
    }

    @Override
    public String getLongitude() {
        return "";
    }

    /**
     * Read from AccountManager2 on every call, so a changed account value is picked up without
     * rebuilding this config.
     */
    @Override
    public String getSignatureKey() {
        return AccountManager2.getInstance().getSecurity();
    }

    /**
     * The service token is also read fresh from AccountManager2 on each call.
     */
    @Override
    public String g() {
        return AccountManager2.getInstance().getServiceToken();
    }
}
