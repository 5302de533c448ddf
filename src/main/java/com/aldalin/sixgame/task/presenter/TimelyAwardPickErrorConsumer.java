/*
 * On a failed timely pick, calls showMessage with null on the view if it still exists.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class TimelyAwardPickErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;

    TimelyAwardPickErrorConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showMessage(null);
        }
    }
}
