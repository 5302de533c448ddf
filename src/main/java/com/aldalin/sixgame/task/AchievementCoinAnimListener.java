package com.aldalin.sixgame.task;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

/**
 * Closes the award fragment once the coin animation has finished.
 */
class AchievementCoinAnimListener implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final TaskAchievementActivity activity;

    AchievementCoinAnimListener(TaskAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        TaskAchievementActivity.dismissAwardFragment(activity);
    }
}
