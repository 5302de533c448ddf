/*
 * On a failed task-list load, tells a still-alive view with null. It calls showTaskList(null) when
 * no categories were requested, and updateTaskList(null, -1) otherwise, matching the success
 * path's choice of method.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class AwardsLoadErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;
    final int[] categories;

    AwardsLoadErrorConsumer(TaskPresenter presenter, int[] categories) {
        this.presenter = presenter;
        this.categories = categories;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            if (categories == null || categories.length <= 0) {
                presenter.viewRef.get().showTaskList(null);
            } else {
                presenter.viewRef.get().updateTaskList(null, -1);
            }
        }
    }
}
