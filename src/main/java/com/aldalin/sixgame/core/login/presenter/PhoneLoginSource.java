/*
 * Performs LoginApi.loginBySmsVerifyCode synchronously with a fixed "+86" first argument plus
 * phone and code, and emits the ServiceLoginInfo once or a bare Throwable.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.ServiceLoginInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class PhoneLoginSource implements ObservableOnSubscribe<ServiceLoginInfo> {
    final String phone;
    final String password;

    PhoneLoginSource(VerifyCodePresenter presenter, String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ServiceLoginInfo> e) {
        ServiceLoginInfo result = LoginApi.loginBySmsVerifyCode("+86", phone, password);
        // Both branches check for disposal, so a subscriber that has gone receives neither a value
        // nor an error.
        if (result != null && !e.isDisposed()) {
            e.onNext(result);
            e.onComplete();
        } else {
            if (!e.isDisposed()) e.onError(new Throwable());
        }
    }
}
