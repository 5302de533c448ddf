/*
 * Passes a picked daily award to the view's showProgress, together with the coin balance and
 * reward point captured when the pick started, as long as the view still exists.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.functions.Consumer;

class DailyAwardResultConsumer implements Consumer<AwardPickResult> {
    final TaskPresenter presenter;
    /**
     * Held from construction until the result arrives; the presenter keeps no copy of these
     * values.
     */
    final long coinBalance;
    final int rewardX;
    final int rewardY;

    /**
     * From pickDailyAward: coinBalance, rewardX and rewardY go back to showProgress unchanged.
     */
    DailyAwardResultConsumer(TaskPresenter presenter, long coinBalance, int rewardX, int rewardY) {
        this.presenter = presenter;
        this.coinBalance = coinBalance;
        this.rewardX = rewardX;
        this.rewardY = rewardY;
    }
    @Override
    public void accept(AwardPickResult awardPickResult) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showProgress(awardPickResult, coinBalance, rewardX, rewardY);
        }
    }
}
