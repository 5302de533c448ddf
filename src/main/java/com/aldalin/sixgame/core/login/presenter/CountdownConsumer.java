/*
 * Turns each tick from startCountdown into the number of seconds left for the view: tick 1 shows
 * 59, tick 60 shows 0.
 */
package com.aldalin.sixgame.core.login.presenter;

import io.reactivex.functions.Consumer;

class CountdownConsumer implements Consumer {
    final VerifyCodePresenter presenter;
    CountdownConsumer(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Object obj) {
        Long elapsedTime = (Long)obj;
        if (presenter.isViewAttached()) {
            presenter.viewRef.get().updateCountdown(60 - elapsedTime);
        }
    }
}
