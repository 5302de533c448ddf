/*
 * Main-thread success handler for loadMyAward: unboxes the emitted Long and shows it as the total,
 * unless the view has already gone.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.functions.Consumer;

class MyAwardConsumer implements Consumer {

    final AwardPresenter presenter;

    MyAwardConsumer(AwardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Long bean = (Long) t;
        if (presenter.view == null || presenter.view.get() == null) return;
        presenter.view.get().showTotal(bean.longValue());
    }
}
