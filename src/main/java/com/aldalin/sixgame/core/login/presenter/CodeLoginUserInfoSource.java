/*
 * When subscribed, makes the blocking LoginApi.sendSmsVerifyCode call on the thread that
 * subscribeOn chose, and turns its return value into one item plus completion, or an error.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.LoginApi;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class CodeLoginUserInfoSource implements ObservableOnSubscribe<HttpErrorInfo> {
    final String phone;
    final String password;

    CodeLoginUserInfoSource(VerifyCodePresenter presenter, String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<HttpErrorInfo> e) {
        HttpErrorInfo result = LoginApi.sendSmsVerifyCode("+86", phone, password);
        // If the subscriber disposed while the call was running, a non-null result falls to the
        // else branch and is then dropped.
        if (result != null && !e.isDisposed()) {
            e.onNext(result);
            e.onComplete();
        } else {
            // A null result becomes a bare Throwable, so consumers learn only that the call
            // failed, not why.
            if (!e.isDisposed()) e.onError(new Throwable());
        }
    }
}
