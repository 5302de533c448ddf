/*
 * When subscribed, calls LoginApi.bindSnsByPhoneSmsCode synchronously with a fixed "+86" first
 * argument, then emits the SnsProfileInfo once and completes; a null return becomes an error.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.SnsProfileInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class CodeResultSource implements ObservableOnSubscribe<SnsProfileInfo> {
    final String phone;
    final String password;

    CodeResultSource(VerifyCodePresenter presenter, String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<SnsProfileInfo> e) {
        SnsProfileInfo result = LoginApi.bindSnsByPhoneSmsCode("+86", phone, password);
        // A result that arrives after disposal goes to the else branch, where the second check
        // also skips onError, so nothing is emitted.
        if (result != null && !e.isDisposed()) {
            e.onNext(result);
            e.onComplete();
        } else {
            // In RxJava 2, an error signalled after disposal would go to RxJavaPlugins.onError, so
            // the check keeps it off that path.
            if (!e.isDisposed()) e.onError(new Throwable());
        }
    }
}
