/*
 * Error callback for AccountBindPresenter.bindThirdAccount. If the view is still reachable, it
 * calls setLoginCallback with null in place of the bind info.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

class ThirdBindErrorConsumer implements Consumer<Object> {
    final AccountBindPresenter presenter;

    ThirdBindErrorConsumer(AccountBindPresenter p) {
        this.presenter = p;
    }

    @Override
    public void accept(@NonNull Object object) {
        final Throwable tr = (Throwable)object;
        if (this.presenter.isViewAlive()) {
            this.presenter.view.get().setLoginCallback(null);
        }
    }
}
