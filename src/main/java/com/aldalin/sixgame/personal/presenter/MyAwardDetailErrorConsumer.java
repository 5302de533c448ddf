/*
 * Error callback for the award-detail request that only logs the throwable's message. The view is
 * not updated.
 */
package com.aldalin.sixgame.personal.presenter;

import app.log.Logger;

import io.reactivex.functions.Consumer;

class MyAwardDetailErrorConsumer implements Consumer {
    MyAwardDetailErrorConsumer(RewardTipsPresenter presenter) {
    }

    @Override
    public void accept(Object throwable) {
        Throwable tr = (Throwable)throwable;
        Logger.logError(tr.getMessage());
    }
}
