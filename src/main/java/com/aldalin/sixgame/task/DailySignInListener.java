/*
 * Handles the daily sign-in strip of TaskFragment. Collecting a day's award stores its key, shows
 * a GainAwardFragment backed by SignInAwardDialogListener, and notifies the fragment. Selecting a
 * day stores the count and key, reports an ad entry and tries to show an ad. Visitors are sent to
 * login in both cases.
 */
package com.aldalin.sixgame.task;

import app.log.Logger;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.task.adapter.DailySignInAdapter;
import com.aldalin.sixgame.task.ui.GainAwardFragment;

class DailySignInListener implements DailySignInAdapter.SignInListener {
    final TaskFragment fragment;

    DailySignInListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDayAwardCollected(String taskKey, boolean onlySeeAdHasSignIn, int windowWidth, int windowHeight) {
        if (AccountManager.getInstance().isVisitor()) {
            LoginActivity.launch(fragment.getHostActivity());
        } else if (onlySeeAdHasSignIn) {
            fragment.awardKey = taskKey;
            if (null == fragment.awardFragment) {
                fragment.awardFragment = GainAwardFragment.show(fragment.getHostActivity(), 3,
                        windowWidth, windowHeight, new SignInAwardDialogListener(this, windowHeight, windowWidth, taskKey));
            }
            // This runs even when an award fragment was already showing and no new one was
            // created.
            fragment.onSignInClick();
        }
    }

    @Override
    public void onDaySelected(String key, int position, int count) {
        Logger.logDebug("TaskFragment", "onlySeeAdHasSignIn" + key + "  " + count);
        if (AccountManager.getInstance().isVisitor()) {
            LoginActivity.launch(fragment.getHostActivity());
        } else {
            // awardPosition holds the count, while the reported entry uses position plus count, so
            // position 2 with count 3 reports 5.
            fragment.awardPosition = count;
            fragment.awardKey = key;
            fragment.reportAdEntry("signin_tab", position + count);
            TaskFragment.tryWatchAd(fragment, "signin_tab");
        }
    }
}
