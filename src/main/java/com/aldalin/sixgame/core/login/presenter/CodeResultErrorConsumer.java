/*
 * Maps any failure of the sendVerifyCode request to showCodeResult(null), so the view must treat
 * null as failure.
 */
package com.aldalin.sixgame.core.login.presenter;

import io.reactivex.functions.Consumer;

class CodeResultErrorConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    CodeResultErrorConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object arg) {
        Throwable err= (Throwable)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showCodeResult(null);
        }
    }
}
