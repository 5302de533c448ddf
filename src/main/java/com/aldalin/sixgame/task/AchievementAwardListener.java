package com.aldalin.sixgame.task;

import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.ui.GainAwardFragment;

import app.toast.ToastUtils;

/**
 * Award dialog callback for one achievement item. It claims the award through the owning
 * activity's presenter.
 */
class AchievementAwardListener implements GainAwardFragment.Callback2 {
    final AchievementItemClickListener owner;
    final TaskItem awardItem;

    AchievementAwardListener(AchievementItemClickListener owner, TaskItem awardItem) {
        this.owner = owner;
        this.awardItem = awardItem;
    }

    @Override
    public void onAwardClaimed(int rewardX, int rewardY) {
        // The claim sends the current coin balance with the reward point. A null
        // presenter skips the claim. Without network, the award fragment is closed instead.
        if (ToastUtils.checkNetwork()) {
            if (null != owner.activity.presenter) {
                owner.activity.presenter.pickAchievement(awardItem.getTaskCategory(), awardItem.getTaskId(),
                        TaskUtils.getCoinBalance(), rewardX, rewardY);
            }
        } else {
            TaskAchievementActivity.dismissAwardFragment(owner.activity);
        }
    }

    /**
     * Achievement claims use only onAwardClaimed.
     */
    @Override
    public void onAwardClaimedWithExtra(int rewardX, int rewardY, boolean closed) {
        // Do nothing.
    }
}
