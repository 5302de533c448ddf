/*
 * Error callback for loginWithCode: any failure becomes showPhoneLoginResult(null), provided the
 * view is still referenced.
 */
package com.aldalin.sixgame.core.login.presenter;

import io.reactivex.functions.Consumer;

class PhoneLoginErrorConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    PhoneLoginErrorConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        Throwable err = (Throwable)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showPhoneLoginResult(null);
        }
    }
}
