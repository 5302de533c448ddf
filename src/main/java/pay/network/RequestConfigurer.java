/*
 * Fills the maps that the parent class's request hooks ask for: headers, default parameters,
 * signature parameters and device parameters. All user, token and device values are read from the
 * PayManager singleton and its retrofit config. No state is kept between calls. getHeaders returns
 * a new map, while the other methods write into the map they are handed. recordRequest adds up to
 * two signature entries.
 */
package pay.network;

import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import app.pay.http.AppInfoProvider;
import app.pay.http.HeaderParams;
import app.pay.http.RequestHooks;

import app.ui.resids.CommonUtils;

import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gateway.pay.api.PayRetrofitInitConfig;
import com.yxcorp.utility.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

import okhttp3.Request;

public class RequestConfigurer extends HeaderParams {
    @Override
    @NonNull
    public Map<String, String> getHeaders() {
        // A new map is built on each call. X-REQUESTID is the milliseconds since boot, not a
        // random value.
        Map<String, String> headers = new HashMap();
        headers.put("User-Agent", PayManager.getInstance().getUserAgent());
        headers.put("Kspay-Client-SDK", "2.2.9");
        headers.put("Accept-Language", AppUtils.getLanguage());
        headers.put("X-REQUESTID", String.valueOf(SystemClock.elapsedRealtime()));
        headers.put("Connection", "keep-alive");
        String loginToken = PayManager.getInstance().getUserToken();
        // The Cookie header is added only when the token is non-empty. It joins the token key, the
        // token and the user id. For example, key k, token t and user 7 give k=t;userId=7.
        if (!TextUtils.isEmpty(loginToken)) {
            String currentUserId = PayManager.getInstance().getUserId();
            String tokenKey = PayManager.getInstance().getTokenKey();
            headers.put("Cookie", tokenKey + "=" + loginToken + ";userId=" + currentUserId);
        }
        return headers;
    }

    @Override
    public void addDefaultHeaders(@NonNull Map<String, String> headers) {
        AppInfoProvider payRetrofitConfig = PayManager.getInstance().getPayRetrofitConfig();
        headers.put("os", "android");
        String userId = payRetrofitConfig.getUserId();
        // In debug mode the user id is also sent under a header named by the token key. Outside
        // debug mode only os is added.
        if (payRetrofitConfig.isDebugMode()) {
            headers.put(PayManager.getInstance().getTokenKey(), userId);
        }
    }

    @Override
    public void recordRequest(@Nonnull Request request, @Nonnull Map<String, String> urlParams,
                              @Nonnull Map<String, String> signatureParams, String userToken) {
        // With a null signer the method adds nothing to the signature map.
        RequestHooks.Signer signature =
                PayManager.getInstance().getPayRetrofitConfig().createRetrofitConfigSignature();
        if (signature != null) {
            Pair pair = signature.signRequest(request, urlParams, signatureParams);
            // The request signature is stored only when the pair and both of its parts are
            // non-empty.
            if (!(pair == null || TextUtils.isEmpty((CharSequence) pair.first) || TextUtils.isEmpty((CharSequence) pair.second))) {
                ((Map) signatureParams).put(pair.first, pair.second);
            }
            // The token signature is built from the request signature's value and the user token.
            // It is computed whenever the pair is non-null, even if that value was empty and so
            // was not stored above.
            if (pair != null && !TextUtils.isEmpty(userToken)) {
                Pair signToken = signature.signToken((String) pair.second, userToken);
                if (!(signToken == null || TextUtils.isEmpty((CharSequence) signToken.first) || TextUtils.isEmpty((CharSequence) signToken.second))) {
                    ((Map) signatureParams).put(signToken.first, signToken.second);
                }
            }
        }
    }

    @Override
    public void addDeviceInfo(@NonNull Map<String, String> deviceInfo) {
        // Most entries come from the retrofit config. The model comes from Build, the country from
        // the default locale, the language from AppUtils, and net from the config's context
        // through CommonUtils.
        PayRetrofitInitConfig payRetrofitConfig = PayManager.getInstance().getPayRetrofitConfig();
        deviceInfo.put("sys", payRetrofitConfig.getOsVersion());
        deviceInfo.put("c", payRetrofitConfig.getChannel());
        deviceInfo.put("did", payRetrofitConfig.getDeviceId());
        deviceInfo.put("mod", Build.MODEL);
        deviceInfo.put("country_code", Locale.getDefault().getCountry());
        deviceInfo.put("appver", payRetrofitConfig.getVersionName());
        deviceInfo.put("lat", payRetrofitConfig.getLatitude());
        deviceInfo.put("lon", payRetrofitConfig.getLongitude());
        deviceInfo.put("kpn", payRetrofitConfig.getKpn());
        deviceInfo.put("kpf", payRetrofitConfig.getKpf());
        deviceInfo.put("userId", payRetrofitConfig.getUserId());
        deviceInfo.put("language", AppUtils.getLanguage());
        deviceInfo.put("net", CommonUtils.getNetworkGeneration(payRetrofitConfig.getContext()));
    }
}
