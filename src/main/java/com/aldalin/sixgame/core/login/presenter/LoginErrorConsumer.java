/*
 * Error callback for loginWithThirdParty: it logs the throwable's message and then reports the
 * failure to the view as showLoginResult(null).
 */
package com.aldalin.sixgame.core.login.presenter;

import app.log.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LoginErrorConsumer implements Consumer {
    final LoginPresenter presenter;
    LoginErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(@NonNull Object arg) {
        Throwable err= (Throwable)arg;

        // Logging happens before the attachment check, so the failure is recorded even when no
        // view remains.
        Logger.logError("LoadingImagePresenter", err.getMessage());
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showLoginResult(null);
        }
    }
}
