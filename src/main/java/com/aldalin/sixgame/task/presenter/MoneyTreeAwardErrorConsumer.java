/*
 * Handles a failed money tree award load by clearing the shown balance with null. When built with
 * resetLoading, it also asks the presenter to load completed tasks with false. Both steps are
 * skipped if the view is gone.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class MoneyTreeAwardErrorConsumer implements Consumer<Throwable> {

    final TaskPresenter presenter;
    final boolean resetLoading;

    MoneyTreeAwardErrorConsumer(TaskPresenter presenter, boolean resetLoading) {
        this.presenter = presenter;
        this.resetLoading = resetLoading;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showBalance(null);
            // The flag is fixed at construction, so each subscription picks its behaviour through
            // the instance it creates.
            if (resetLoading) {
                presenter.loadCompletedTasks(false);
            }
        }
    }
}
