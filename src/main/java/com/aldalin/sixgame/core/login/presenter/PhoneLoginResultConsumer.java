/*
 * Success callback for VerifyCodePresenter.loginWithCode: it casts the item to ServiceLoginInfo
 * and shows it on the main thread while the view is still alive.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.login.ServiceLoginInfo;

import io.reactivex.functions.Consumer;

class PhoneLoginResultConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    PhoneLoginResultConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object arg) {
        ServiceLoginInfo result = (ServiceLoginInfo)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showPhoneLoginResult(result);
        }
    }
}
