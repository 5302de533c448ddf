/*
 * Hands the raw List produced for loadDailyList to the view's showRewards, and does nothing once
 * the view has been collected.
 */
package com.aldalin.sixgame.task.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

class DailyListConsumer implements Consumer<List> {
    final TaskPresenter presenter;

    DailyListConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(List rewards) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showRewards(rewards);
        }
    }
}
