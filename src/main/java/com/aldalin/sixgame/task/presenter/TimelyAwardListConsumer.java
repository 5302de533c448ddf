/*
 * Passes the loaded TimelyAward list to the view's showTimelyAwards, and skips the call when the
 * weakly held view has already been collected.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.TimelyAward;

import java.util.List;

import io.reactivex.functions.Consumer;

class TimelyAwardListConsumer implements Consumer<List<TimelyAward>> {
    final TaskPresenter presenter;

    TimelyAwardListConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(List<TimelyAward> awards) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showTimelyAwards(awards);
        }
    }
}
