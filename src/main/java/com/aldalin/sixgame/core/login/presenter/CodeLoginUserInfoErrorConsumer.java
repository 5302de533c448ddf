/*
 * Error callback for the fetchUserInfo request: every failure, whatever its cause, reaches the
 * view as a null user info.
 */
package com.aldalin.sixgame.core.login.presenter;

import io.reactivex.functions.Consumer;

class CodeLoginUserInfoErrorConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    CodeLoginUserInfoErrorConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        Throwable err = (Throwable)arg;
        // The view may have been collected after the request started.
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showUserInfo(null);
        }
    }
}
