/*
 * Receives a loaded money tree award and shows it as the view's balance. It does nothing if the
 * presenter reports the view is no longer alive.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.MoneyTreeAward;

import io.reactivex.functions.Consumer;

class MoneyTreeAwardConsumer implements Consumer<MoneyTreeAward> {

    final TaskPresenter presenter;

    MoneyTreeAwardConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MoneyTreeAward moneyTreeAward) throws Exception {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showBalance(moneyTreeAward);
        }
    }
}
