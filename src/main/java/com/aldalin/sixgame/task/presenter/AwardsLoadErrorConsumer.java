package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class AwardsLoadErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;
    final int[] ids;

    AwardsLoadErrorConsumer(TaskPresenter presenter, int[] ids) {
        this.presenter = presenter;
        this.ids = ids;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            // Mirrors AwardsLoadedConsumer's branch, so a failed full load and a failed partial
            // update reach different view calls.
            if (ids == null || ids.length <= 0) {
                presenter.viewRef.get().showTaskList(null);
            } else {
                presenter.viewRef.get().updateTaskList(null, -1);
            }
        }
    }
}
