/*
 * Calls LoginApi.bindSnsByAuthorizationCode with the stored code on the subscribing thread, then
 * emits the returned SnsProfileInfo followed by completion. The presenter argument is accepted but
 * not kept.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.SnsProfileInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BindResponseSource implements ObservableOnSubscribe<SnsProfileInfo> {
    final String authorizationCode;

    BindResponseSource(AccountBindPresenter presenter, String code) {
        this.authorizationCode = code;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<SnsProfileInfo> emitter) {
        SnsProfileInfo response = LoginApi.bindSnsByAuthorizationCode(this.authorizationCode);
        // The response is emitted whatever it contains. Only a disposed emitter takes the error
        // branch.
        if (!emitter.isDisposed()) {
            Logger.logDebug("AccountBindPresenter", "get bindResponse suc");
            emitter.onNext(response);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable());
        }

    }
}
