/*
 * Error callback for loginWithPhone. The throwable is not inspected, and the view learns of the
 * failure only through showUserInfo(null).
 */
package com.aldalin.sixgame.core.login.presenter;

import io.reactivex.functions.Consumer;

class PasswordLoginUserInfoErrorConsumer implements Consumer {
    final LoginPresenter presenter;
    PasswordLoginUserInfoErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        Throwable err = (Throwable)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showUserInfo(null);
        }
    }
}
