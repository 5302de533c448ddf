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
        Map<String, String> hashMap = new HashMap();
        hashMap.put("User-Agent", PayManager.getInstance().getUserAgent());
        hashMap.put("Kspay-Client-SDK", "2.2.9");
        hashMap.put("Accept-Language", AppUtils.getLanguage());
        hashMap.put("X-REQUESTID", String.valueOf(SystemClock.elapsedRealtime()));
        hashMap.put("Connection", "keep-alive");
        String loginToken = PayManager.getInstance().getUserToken();
        if (!TextUtils.isEmpty(loginToken)) {
            String currentUserId = PayManager.getInstance().getUserId();
            String tokenKey = PayManager.getInstance().getTokenKey();
            hashMap.put("Cookie", tokenKey + "=" + loginToken + ";userId=" + currentUserId);
        }
        return hashMap;
    }

    @Override
    public void addDefaultHeaders(@NonNull Map<String, String> map) {
        AppInfoProvider payRetrofitConfig = PayManager.getInstance().getPayRetrofitConfig();
        map.put("os", "android");
        String userId = payRetrofitConfig.getUserId();
        if (payRetrofitConfig.isDebugMode()) {
            map.put(PayManager.getInstance().getTokenKey(), userId);
        }
    }

    @Override
    public void recordRequest(@Nonnull Request request, @Nonnull Map<String, String> map,
                              @Nonnull Map<String, String> map2, String loginToken) {
        RequestHooks.Signer signature =
                PayManager.getInstance().getPayRetrofitConfig().createRetrofitConfigSignature();
        if (signature != null) {
            Pair pair = signature.signRequest(request, map, map2);
            if (!(pair == null || TextUtils.isEmpty((CharSequence) pair.first) || TextUtils.isEmpty((CharSequence) pair.second))) {
                ((Map) map2).put(pair.first, pair.second);
            }
            if (pair != null && !TextUtils.isEmpty(loginToken)) {
                Pair signToken = signature.signToken((String) pair.second, loginToken);
                if (!(signToken == null || TextUtils.isEmpty((CharSequence) signToken.first) || TextUtils.isEmpty((CharSequence) signToken.second))) {
                    ((Map) map2).put(signToken.first, signToken.second);
                }
            }
        }
    }

    @Override
    public void addDeviceInfo(@NonNull Map<String, String> map) {
        PayRetrofitInitConfig payRetrofitConfig = PayManager.getInstance().getPayRetrofitConfig();
        map.put("sys", payRetrofitConfig.getOsVersion());
        map.put("c", payRetrofitConfig.getChannel());
        map.put("did", payRetrofitConfig.getDeviceId());
        map.put("mod", Build.MODEL);
        map.put("country_code", Locale.getDefault().getCountry());
        map.put("appver", payRetrofitConfig.getVersionName());
        map.put("lat", payRetrofitConfig.getLatitude());
        map.put("lon", payRetrofitConfig.getLongitude());
        map.put("kpn", payRetrofitConfig.getKpn());
        map.put("kpf", payRetrofitConfig.getKpf());
        map.put("userId", payRetrofitConfig.getUserId());
        map.put("language", AppUtils.getLanguage());
        map.put("net", CommonUtils.getNetworkGeneration(payRetrofitConfig.getContext()));
    }
}
