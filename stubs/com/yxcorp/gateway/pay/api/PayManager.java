// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay.api.PayManager). It keeps the app's
// pay settings and hands them to the app's own pay network code. There is no pay gateway here:
// a withdraw never goes through and reports failure through the app's callback.
package com.yxcorp.gateway.pay.api;

import android.app.Activity;
import android.content.Context;

public class PayManager {
    /** Code reported to WithdrawCallback.onWithdrawFailure: the gateway is not available. */
    public static final int WITHDRAW_UNAVAILABLE = -1;

    private static final PayManager INSTANCE = new PayManager();

    private PayInitConfig config;
    private boolean debug;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initPay(PayInitConfig config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public PayRetrofitInitConfig getPayRetrofitConfig() {
        return config.getRetrofitConfig();
    }

    public Context getContext() {
        return getPayRetrofitConfig().getContext();
    }

    public String getTokenKey() {
        return config.getClientTokenKey();
    }

    public String getUserAgent() {
        return getPayRetrofitConfig().getUserAgent();
    }

    public String getUserId() {
        return getPayRetrofitConfig().getUserId();
    }

    public String getUserToken() {
        return getPayRetrofitConfig().getSessionToken();
    }

    public void withdraw(Activity activity, String url, WithdrawCallback callback) {
        if (callback != null) {
            callback.onWithdrawFailure(WITHDRAW_UNAVAILABLE, "withdraw not available");
        }
    }
}
