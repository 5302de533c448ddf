/*
 * On a failed timely award list load, calls showTimelyAwards with null on the view if it still
 * exists.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class TimelyAwardListErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;

    TimelyAwardListErrorConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showTimelyAwards(null);
        }
    }
}
