/*
 * Handles a failed daily award pick by calling showProgress on a still-alive view with a null
 * result and the same coin balance and reward point the success path would pass.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class DailyAwardResultErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;
    final long coinBalance;
    final int rewardX;
    final int rewardY;

    /**
     * Built by pickDailyAward with the same three values given to DailyAwardResultConsumer.
     */
    DailyAwardResultErrorConsumer(TaskPresenter presenter, long coinBalance, int rewardX, int rewardY) {
        this.presenter = presenter;
        this.coinBalance = coinBalance;
        this.rewardX = rewardX;
        this.rewardY = rewardY;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            // On failure showProgress gets null but keeps coinBalance, rewardX and rewardY.
            presenter.viewRef.get().showProgress(null, coinBalance, rewardX, rewardY);
        }
    }
}
