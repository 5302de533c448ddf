// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay), which is not in the tree and is not
// fetched: the result of a withdraw.
package com.yxcorp.gateway.pay.api;

import android.support.annotation.NonNull;

public interface WithdrawCallback {
    void onWithdrawSuccess(@NonNull String result);

    void onWithdrawFailure(int code, String error);

    void onWithdrawCancel(@NonNull String result);
}
