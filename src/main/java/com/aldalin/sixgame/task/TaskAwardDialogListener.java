package com.aldalin.sixgame.task;

import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.ui.GainAwardFragment;

import app.toast.ToastUtils;

/**
 * Award dialog callback for one task row.
 */
class TaskAwardDialogListener implements GainAwardFragment.Callback2 {
    final TaskItemClickListener owner;
    final TaskItem taskItem;

    TaskAwardDialogListener(TaskItemClickListener owner, TaskItem taskItem) {
        this.owner = owner;
        this.taskItem = taskItem;
    }

    @Override
    public void onAwardClaimed(int rewardX, int rewardY) {
        // With network, the claim sends the current coin balance and the reward point. A null
        // presenter skips the claim. Without network, the dialog is just dismissed.
        if (ToastUtils.checkNetwork()) {
            if (null != owner.fragment.presenter) {
                owner.fragment.presenter.pickDailyAward(taskItem.getTaskCategory(), taskItem.getTaskId(),
                        TaskUtils.getCoinBalance(), rewardX, rewardY);
            }

        } else {
            owner.fragment.dismissAwardFragment();
        }
    }

    /**
     * Task row claims use only onAwardClaimed.
     */
    @Override
    public void onAwardClaimedWithExtra(int rewardX, int rewardY, boolean closed) {

    }
}
