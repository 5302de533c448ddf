/*
 * Backs LoginPresenter.loginWithPhone: on subscription it calls LoginApi.sendSmsVerifyCode on the
 * work thread with a fixed "+86" first argument, then emits the HttpErrorInfo or a bare Throwable.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.LoginApi;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class PasswordLoginUserInfoSource implements ObservableOnSubscribe<HttpErrorInfo> {
    final String phone;
    final String password;

    PasswordLoginUserInfoSource(LoginPresenter presenter, String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
    @Override
    public void subscribe(@NonNull ObservableEmitter<HttpErrorInfo> e) {
        HttpErrorInfo result = LoginApi.sendSmsVerifyCode("+86", phone, password);
        // A non-null result that arrives after disposal reaches the else-if, which also sees
        // disposal, so nothing is emitted.
        if (result != null && !e.isDisposed()) {
            e.onNext(result);
            e.onComplete();
        } else if (!e.isDisposed()) {
            e.onError(new Throwable());
        }
    }
}
