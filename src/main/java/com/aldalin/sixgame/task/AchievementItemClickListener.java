/*
 * Handles taps on achievement rows of TaskAchievementActivity, reading and writing the activity's
 * presenter and awardFragment fields directly. Visitors are sent to login. Unfinished tasks open
 * their redirect page and close the activity. Finished tasks claim their first award: type 3 at
 * once through the presenter, and type 1 through a GainAwardFragment whose
 * AchievementAwardListener makes the claim later.
 */
package com.aldalin.sixgame.task;

import android.text.TextUtils;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.task.adapter.TaskAchievementAdapter;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.ui.GainAwardFragment;
import com.aldalin.sixgame.task.enums.GameTaskStatusEnum;

class AchievementItemClickListener implements TaskAchievementAdapter.OnAchievementClickListener {
    final TaskAchievementActivity activity;

    AchievementItemClickListener(TaskAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAchievementClick(TaskItem taskItem) {
        // The visitor check comes before the item check, so a visitor's tap leads to login even
        // when the item is null.
        if (AccountManager.getInstance().isVisitor()) {
            LoginActivity.launch(activity);
        } else if (null != taskItem) {
            if (GameTaskStatusEnum.isUndone(taskItem.getTaskStatus())) {
                // A null or empty redirect page makes the tap on an unfinished task do nothing,
                // and the activity stays open.
                if (!TextUtils.isEmpty(taskItem.getRedirectPage())) {
                    SixGameUtils.launchMainWithUri(activity, taskItem.getRedirectPage());
                    activity.finish();
                }
            } else if (GameTaskStatusEnum.isDone(taskItem.getTaskStatus())) {
                // Only the first award decides the action. A null or empty award list makes the
                // tap do nothing.
                final TaskAward award = taskItem.getAwards() != null && !taskItem.getAwards().isEmpty()
                        ? taskItem.getAwards().get(0) : null;

                if (null != award) {
                    // Award type 3 is claimed at once with balance and reward point all 0,
                    // without showing a dialog.
                    if (TaskUtils.isLevelThree(award.getAwardType())) {
                        // A null presenter skips the claim with no feedback to the user.
                        if (activity.presenter != null) {
                            activity.presenter.pickAchievement(taskItem.getTaskCategory(), taskItem.getTaskId(), 0, 0, 0);
                        }
                    } else if (TaskUtils.isKindOne(award.getAwardType())) {
                        // The null check keeps repeated taps from stacking a second award fragment
                        // while one is still held in awardFragment.
                        if (null == activity.awardFragment) {
                            activity.awardFragment = GainAwardFragment.show(activity, 2,
                                    taskItem.getTotalAmount(), -1, new AchievementAwardListener(this, taskItem));
                        }
                    }
                }
            }
        }
    }
}
