/*
 * Success callback for LoginPresenter.loginWithPhone: it passes the HttpErrorInfo result to the
 * LoginView's showUserInfo while the view is still reachable.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.http.HttpErrorInfo;

import io.reactivex.functions.Consumer;

class PasswordLoginUserInfoConsumer implements Consumer {
    final LoginPresenter presenter;
    PasswordLoginUserInfoConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        HttpErrorInfo result = (HttpErrorInfo)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showUserInfo(result);
        }
    }
}
