/*
 * Declares the phone-binding step for withdrawal; the activity must be non-null, while the result
 * listener may be null.
 */
package com.kwai.sdk.pay.api;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.kwai.sdk.pay.api.callback.OnPhoneBindListener;

public interface WithDrawConfig {

    /**
     * 绑定手机号
     *
     * @param activity
     */
    void bindPhone(@NonNull Activity activity, @Nullable OnPhoneBindListener resultListener);
}
