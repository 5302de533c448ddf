/*
 * Handles a failed achievement preview load by logging the throwable's message under the
 * "TaskPresenter" tag. If the view is still alive, it also clears the badge by passing null to
 * showBadge.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class AchievementPreviewErrorConsumer implements Consumer<Throwable> {

    final TaskPresenter presenter;

    AchievementPreviewErrorConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.logDebug("TaskPresenter", throwable.getMessage());
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showBadge(null);
        }
    }
}
