/*
 * Delivers a loaded AchievementList to the listener's onTaskChanged when the achievement load
 * succeeds, but only if TaskAchievementPresenter's weakly held listener still exists.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.AchievementList;

import io.reactivex.functions.Consumer;

class AchievementConsumer implements Consumer<AchievementList> {
    final TaskAchievementPresenter presenter;

    AchievementConsumer(TaskAchievementPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(AchievementList taskAchievements) {
        // Rechecked here because the listener may be collected while the request runs.
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().onTaskChanged(taskAchievements);
        }
    }
}
