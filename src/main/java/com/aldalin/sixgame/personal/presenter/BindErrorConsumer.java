/*
 * Error callback for AccountBindPresenter.bindAccount. It does not use the throwable's content
 * and, if the view is still reachable, reports onLoginResult with a null profile and a null
 * source.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

class BindErrorConsumer implements Consumer<Object> {
    final AccountBindPresenter presenter;

    BindErrorConsumer(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Object object) {
        Throwable throwable = (Throwable)object;
        if (this.presenter.isViewAlive()) {
            presenter.view.get().onLoginResult(null, null);
        }
    }
}
