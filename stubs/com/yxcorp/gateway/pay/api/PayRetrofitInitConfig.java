// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): what the app supplies to the pay
// network layer. Its base is the tree's own copy of the SDK's request config
// (app.pay.http.AppInfoProvider). The default methods stand for the SDK's own defaults.
package com.yxcorp.gateway.pay.api;

import app.pay.http.AppInfoProvider;
import app.pay.http.HeaderParams;
import app.pay.http.RequestHooks;

import com.yxcorp.utility.AppUtils;

import java.util.List;

public interface PayRetrofitInitConfig extends AppInfoProvider {
    String getKpn();

    String getKpf();

    String getSignatureKey();

    List<String> getExtraCookieList();

    HeaderParams createRetrofitConfigParams();

    /** No request signing by default. */
    default RequestHooks.Signer createRetrofitConfigSignature() {
        return null;
    }

    default String getAcceptLanguage() {
        return AppUtils.getLanguage();
    }

    default String getApp() {
        return getKpn();
    }

    default String getClientKey() {
        return "";
    }

    default String getOriginChannel() {
        return getChannel();
    }

    default String getPatchVersion() {
        return "";
    }

    default String getUserTokenClientSalt() {
        return "";
    }

    default String getVersion() {
        return getVersionName();
    }
}
