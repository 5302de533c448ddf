/*
 * Delivers a successful achievement pick to the listener's onTaskProgress, along with the coin
 * balance and reward point given to pickAchievement, while the listener still exists.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.functions.Consumer;

class PickAchievementConsumer implements Consumer<AwardPickResult> {
    /**
     * The fields are declared with rewardY before rewardX, but the constructor and onTaskProgress
     * both use the order rewardX, rewardY.
     */
    final long coinBalance;
    final int rewardY;
    final int rewardX;
    final TaskAchievementPresenter presenter;

    /**
     * pickAchievement passes coinBalance, rewardX and rewardY, which reach onTaskProgress in
     * that order.
     */
    PickAchievementConsumer(TaskAchievementPresenter presenter, long coinBalance, int rewardX, int rewardY) {
        this.presenter = presenter;
        this.coinBalance = coinBalance;
        this.rewardX = rewardX;
        this.rewardY = rewardY;
    }
    @Override
    public void accept(AwardPickResult awardPickResult) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().onTaskProgress(awardPickResult, coinBalance, rewardX, rewardY);
        }
    }
}
