/*
 * Success callback for loginWithThirdParty: it casts the emitted item back to ServiceLoginResult
 * and shows it, unless the view was collected after the request started, in which case the result
 * is discarded.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.login.ServiceLoginResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LoginResultConsumer implements Consumer {
    final LoginPresenter presenter;
    LoginResultConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(@NonNull Object arg) {
        ServiceLoginResult result = (ServiceLoginResult)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showLoginResult(result);
        }
    }
}
