/*
 * Delivers the SnsProfileInfo produced for VerifyCodePresenter.sendVerifyCode to the view's
 * showCodeResult on the main thread, and drops it once the view is gone.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.core.login.SnsProfileInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class CodeResultConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    CodeResultConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(@NonNull Object arg) {
        // This cast fails if the stream ever emits another type.
        SnsProfileInfo result = (SnsProfileInfo)arg;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().showCodeResult(result);
        }
    }
}
