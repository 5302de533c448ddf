/*
 * Handles a failed task list load by passing null to the view's showRewards, but only while the
 * presenter's view is alive.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class TaskListErrorConsumer implements Consumer<Throwable> {

    final TaskPresenter presenter;

    TaskListErrorConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showRewards(null);
        }
    }
}
