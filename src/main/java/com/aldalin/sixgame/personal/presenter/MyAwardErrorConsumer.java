/*
 * Main-thread error handler for loadMyAward: shows -1 as the total in place of a value, unless the
 * view has already gone.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.functions.Consumer;

class MyAwardErrorConsumer implements Consumer {

    final AwardPresenter presenter;

    MyAwardErrorConsumer(AwardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        if (presenter.view == null || presenter.view.get() == null) return;
        presenter.view.get().showTotal(-1L);
    }
}
