package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.TaskCategory;

import java.util.List;

import io.reactivex.functions.Consumer;

class AwardsLoadedConsumer implements Consumer<List<TaskCategory>> {
    final TaskPresenter presenter;
    final int[] ids;

    AwardsLoadedConsumer(TaskPresenter presenter, int[] ids) {
        this.presenter = presenter;
        this.ids = ids;
    }
    @Override
    public void accept(List<TaskCategory> taskCategories) {
        if (presenter.isViewAlive()) {
            // With no ids the whole list replaces the view's list; otherwise only ids[0] goes with
            // the update, and later ids are ignored here.
            if (ids == null || ids.length <= 0) {
                presenter.viewRef.get().showTaskList(taskCategories);
                return;
            }
            presenter.viewRef.get().updateTaskList(taskCategories, ids[0]);
        }
    }
}
