package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.contract.TaskView;
import com.aldalin.sixgame.task.model.AchievementPreview;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class AchievementPreviewErrorConsumer implements Consumer<Throwable> {

    final TaskPresenter presenter;

    AchievementPreviewErrorConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The message is logged even when the view is gone.
        Logger.logDebug("TaskPresenter", throwable.getMessage());
        // A live view gets null so it still hears of the failure.
        if (presenter.isViewAlive()) {
            ((TaskView) presenter.viewRef.get()).showBadge((AchievementPreview) null);
        }
    }
}
