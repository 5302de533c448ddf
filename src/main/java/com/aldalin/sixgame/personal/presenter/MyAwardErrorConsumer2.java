package com.aldalin.sixgame.personal.presenter;

import app.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * Failures are only logged. The view gets nothing.
 */
class MyAwardErrorConsumer2 implements Consumer {
    MyAwardErrorConsumer2(RewardTipsPresenter presenter) {
    }

    @Override
    public void accept(Object throwable) {
        Throwable tr = (Throwable)throwable;
        Logger.logError(tr.getMessage());
    }
}
