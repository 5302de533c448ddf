package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.TaskCategory;

import java.util.List;

import io.reactivex.functions.Consumer;

class AwardsLoadedConsumer implements Consumer<List<TaskCategory>> {
    final TaskPresenter presenter;
    final int[] categories;

    AwardsLoadedConsumer(TaskPresenter presenter, int[] categories) {
        this.presenter = presenter;
        this.categories = categories;
    }
    @Override
    public void accept(List<TaskCategory> taskCategories) {
        if (presenter.isViewAlive()) {
            // With no categories the whole list replaces the view's list; otherwise only
            // categories[0] goes with the update, and later categories are ignored here.
            if (categories == null || categories.length <= 0) {
                presenter.viewRef.get().showTaskList(taskCategories);
                return;
            }
            presenter.viewRef.get().updateTaskList(taskCategories, categories[0]);
        }
    }
}
