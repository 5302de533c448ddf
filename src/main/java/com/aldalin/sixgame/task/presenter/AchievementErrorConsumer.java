/*
 * Handles a failed achievement load by logging the error message and, if the listener still
 * exists, calling onTaskChanged with null in place of a list.
 */
package com.aldalin.sixgame.task.presenter;

import app.log.Logger;

import io.reactivex.functions.Consumer;

class AchievementErrorConsumer implements Consumer<Throwable> {
    final TaskAchievementPresenter presenter;

    AchievementErrorConsumer(TaskAchievementPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        Logger.logDebug("TaskAchievementPresenter", throwable.getMessage());
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().onTaskChanged(null);
        }
    }
}
