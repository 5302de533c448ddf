package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class PickAchievementErrorConsumer implements Consumer<Throwable> {
    final TaskAchievementPresenter presenter;

    PickAchievementErrorConsumer(TaskAchievementPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            // A failure carries no coin balance or reward point; zeros take their place.
            presenter.viewRef.get().onTaskProgress(null, 0L, 0, 0);
        }
    }
}
