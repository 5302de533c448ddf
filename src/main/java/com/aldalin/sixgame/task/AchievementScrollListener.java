/*
 * Ties the achievement list's snap scrolling to TaskAchievementActivity.loadMoreData, passing true
 * when the list settles and false when it snaps. A dismissal is ignored.
 */
package com.aldalin.sixgame.task;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;

class AchievementScrollListener implements ScrollHelper.SnapCallback {
    final TaskAchievementActivity activity;

    AchievementScrollListener(TaskAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettled(RecyclerView recyclerView) {
        TaskAchievementActivity.loadMoreData(activity, true);
    }

    @Override
    public void onSnapped(RecyclerView recyclerView) {
        TaskAchievementActivity.loadMoreData(activity, false);
    }

    @Override
    public void onDismissed(RecyclerView recyclerView) {
        // Do nothing.
    }

    @Override
    public int currentPosition() {
        // The reported position is fixed at 3, whatever the scroll state.
        return 3;
    }
}
