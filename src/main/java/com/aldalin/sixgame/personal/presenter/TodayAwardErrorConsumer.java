/*
 * Error handler for loadTodayAward: logs the error message even when the view is gone, then shows
 * -1 for both the count and the amount.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class TodayAwardErrorConsumer implements Consumer {

    final AwardPresenter presenter;

    TodayAwardErrorConsumer(AwardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        Logger.logError(throwable.getMessage());
        if (presenter.view == null || presenter.view.get() == null) return;
        presenter.view.get().showProgress(-1, -1L);
    }
}
