/*
 * Receives the HttpErrorInfo from the request that VerifyCodePresenter.fetchUserInfo starts, and
 * passes it to the view on the main thread if the view still exists.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.http.HttpErrorInfo;

import io.reactivex.functions.Consumer;

class CodeLoginUserInfoConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    CodeLoginUserInfoConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object arg) {
        // The raw Consumer type means the value arrives as Object and must be cast back.
        HttpErrorInfo result = (HttpErrorInfo)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showUserInfo(result);
        }
    }
}
