package com.aldalin.sixgame.task;

import android.text.TextUtils;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.share.ShareInfoDialog;
import com.aldalin.sixgame.task.adapter.TaskAdapter;
import com.aldalin.sixgame.task.enums.DailyTaskTypeEnum;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.ui.GainAwardFragment;
import com.aldalin.sixgame.task.enums.GameTaskStatusEnum;

/**
 * Handles taps on task rows. Visitors are sent to login first.
 */
class TaskItemClickListener implements TaskAdapter.OnTaskClickListener {
    final TaskFragment fragment;

    TaskItemClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskClick(TaskItem taskItem) {
        if (AccountManager.getInstance().isVisitor()) {
            LoginActivity.launch(fragment.getHostActivity());
        } else if (taskItem != null) {
            if (GameTaskStatusEnum.isUndone(taskItem.getTaskStatus())) {
                // Type 203 opens face-to-face sharing for the task id. Type 204 sends a friend reminder
                // with an empty id array. Any other type opens the redirect page, if one is set.
                if (DailyTaskTypeEnum.isDailyShare(taskItem.getTaskType())) {
                    ShareInfoDialog.showWithFaceToFace(fragment.getHostActivity(), "", 1, taskItem.getTaskId());
                } else if (DailyTaskTypeEnum.isRemind(taskItem.getTaskType())) {
                    TaskManager.getInstance().remindFriend(new long[0]);
                } else if (!TextUtils.isEmpty(taskItem.getRedirectPage())) {
                    SixGameUtils.launchMainWithUri(fragment.getHostActivity(), taskItem.getRedirectPage());
                }
                // Action 1 is reported for every status-1 tap, even when nothing was opened.
                fragment.reportTaskAction(1, taskItem.getTaskId());
            } else if (GameTaskStatusEnum.isDone(taskItem.getTaskStatus())) {
                // Only the first award is used. A null or empty award list skips the claim, but
                // action 2 is still reported.
                final TaskAward award = taskItem.getAwards() != null && !taskItem.getAwards().isEmpty() ? taskItem.getAwards().get(0) : null;
                if (null != award) {
                    // Award type 3 is claimed at once with zero balance and reward point, with
                    // no dialog.
                    if (TaskUtils.isLevelThree(award.getAwardType())) {
                        fragment.presenter.pickDailyAward(taskItem.getTaskCategory(), taskItem.getTaskId(), 0, 0, 0);
                    } else if (TaskUtils.isKindOne(award.getAwardType())) {
                        // The null check stops a second dialog from stacking over an open one.
                        if (null == fragment.awardFragment) {
                            fragment.awardFragment = GainAwardFragment.show(
                                    fragment.getHostActivity(),
                                    2,
                                    taskItem.getTotalAmount(), -1,
                                    new TaskAwardDialogListener(this, taskItem));
                        }
                    }
                }
                fragment.reportTaskAction(2, taskItem.getTaskId());
            }
        }
    }
}
