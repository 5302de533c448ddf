package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.functions.Consumer;

class DailyAwardResultErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;
    final long taskId;
    final int type;
    final int index;

    DailyAwardResultErrorConsumer(TaskPresenter presenter, long taskId, int type, int index) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.type = type;
        this.index = index;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            // On failure showProgress gets null but keeps taskId, type and index, so the failure
            // still names the task and its positions.
            presenter.viewRef.get().showProgress((AwardPickResult) null, taskId, type, index);
        }
    }
}
