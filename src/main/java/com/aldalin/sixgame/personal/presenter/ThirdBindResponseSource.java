/*
 * Fetches the current third-party binding info with LoginApi.getSnsInfo on the subscribing thread
 * and emits it followed by completion. A disposed emitter takes the error branch instead. The
 * presenter argument is not kept.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.UserBindInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ThirdBindResponseSource implements ObservableOnSubscribe<UserBindInfo> {
    ThirdBindResponseSource(AccountBindPresenter presenter) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<UserBindInfo> emitter) {
        UserBindInfo response = LoginApi.getSnsInfo();
        if (!emitter.isDisposed()) {
            Logger.logDebug("AccountBindPresenter", "get third bind suc");
            emitter.onNext(response);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable());
        }

    }
}
