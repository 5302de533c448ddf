/*
 * Withdraw callback for the wallet screen. Cancel and failure are only logged, and success reloads
 * the wallet data through the activity's handler after 1500 ms.
 */
package com.aldalin.sixgame.coin;

import android.support.annotation.NonNull;

import app.log.Logger;

import com.yxcorp.gateway.pay.api.WithdrawCallback;

class MyWalletWithdrawCallback implements WithdrawCallback {
    private static final String TAG = "MyWalletActivity";

    final MyWalletActivity activity;

    MyWalletWithdrawCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWithdrawCancel(@NonNull String result) {
        Logger.logWarn(TAG, "onWithdrawCancel -- " + result);
    }

    @Override
    public void onWithdrawFailure(int code, String error) {
        Logger.logWarn(TAG, "onWithdrawFailure -- " + error);
    }

    @Override
    public void onWithdrawSuccess(@NonNull String result) {
        Logger.logWarn(TAG, "onWithdrawSuccess -- " + result);
        activity.getHandler().postDelayed(() -> {
            MyWalletActivity.requestData(activity);
        }, 1500);
    }
}
