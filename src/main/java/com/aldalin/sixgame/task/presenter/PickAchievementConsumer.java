package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.functions.Consumer;

class PickAchievementConsumer implements Consumer<AwardPickResult> {
    final long taskId;
    final int index;
    final int type;
    final TaskAchievementPresenter presenter;

    /**
     * pickAchievement passes pos as type and payload as position, which reach onTaskProgress in
     * that order.
     */
    PickAchievementConsumer(TaskAchievementPresenter presenter, long taskId, int type, int position) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.type = type;
        this.index = position;
    }
    @Override
    public void accept(AwardPickResult awardPickResult) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().onTaskProgress(awardPickResult, taskId, type, index);
        }
    }
}
