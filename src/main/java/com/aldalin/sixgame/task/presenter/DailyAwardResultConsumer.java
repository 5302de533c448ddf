package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.functions.Consumer;

class DailyAwardResultConsumer implements Consumer<AwardPickResult> {
    final TaskPresenter presenter;
    final long taskId;
    final int type;
    final int index;

    /**
     * From pickDailyAward: type holds position and index holds taskPosition; both go back to
     * showProgress unchanged.
     */
    DailyAwardResultConsumer(TaskPresenter presenter, long taskId, int type, int index) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.type = type;
        this.index = index;
    }
    @Override
    public void accept(AwardPickResult awardPickResult) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showProgress(awardPickResult, taskId, type, index);
        }
    }
}
