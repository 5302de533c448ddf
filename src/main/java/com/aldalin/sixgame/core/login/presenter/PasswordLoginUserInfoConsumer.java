package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.functions.Consumer;

class PasswordLoginUserInfoConsumer implements Consumer {
    final LoginPresenter presenter;
    PasswordLoginUserInfoConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        GlobalRawResponse result = (GlobalRawResponse)arg;
        // The view is held weakly and may be gone by the time the response arrives.
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showUserInfo(result);
        }
    }
}
