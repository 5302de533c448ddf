/*
 * Chooses a LoginApi login call by loginType, then emits the ServiceLoginResult once, or a
 * NetworkErrorException when the call returns null.
 */
package com.aldalin.sixgame.core.login.presenter;

import android.accounts.NetworkErrorException;

import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.ServiceLoginResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class LoginSource implements ObservableOnSubscribe<ServiceLoginResult> {
    final String loginType;
    final String token;

    LoginSource(LoginPresenter presenter, String loginType, String token) {
        this.loginType = loginType;
        this.token = token;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ServiceLoginResult> e) {
        ServiceLoginResult result;
        // The match is exact and case-sensitive, so only "WeChat" uses loginByAuthorizationCode
        // and any other value goes to loginByAccessToken. A null loginType throws here, and
        // Observable.create turns that into onError.
        if (loginType.equals("WeChat")) {
            result = LoginApi.loginByAuthorizationCode(token);
        } else {
            result = LoginApi.loginByAccessToken(token);
        }
        if (result != null) {
            e.onNext(result);
            e.onComplete();
        } else {
            if (!e.isDisposed()) e.onError(new NetworkErrorException());
        }
    }
}
