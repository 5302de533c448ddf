/*
 * Receives a loaded achievement preview and passes it to the presenter's view as its badge. It
 * does this only while the presenter reports the view alive, so viewRef.get() is never
 * dereferenced after the view is gone.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AchievementPreview;

import io.reactivex.functions.Consumer;

class AchievementPreviewConsumer implements Consumer<AchievementPreview> {

    final TaskPresenter presenter;

    AchievementPreviewConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AchievementPreview achievement) throws Exception {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showBadge(achievement);
        }
    }
}
