/*
 * Receives the sign-in award dialog's result for DailySignInListener. Without network, the award
 * fragment is dismissed. With network, a closed result stores the row and slot and goes to an ad,
 * while any other result claims the sign-in award through the presenter. onAwardClaimed ignores
 * its call.
 */
package com.aldalin.sixgame.task;

import com.aldalin.sixgame.task.ui.GainAwardFragment;

import app.toast.ToastUtils;

class SignInAwardDialogListener implements GainAwardFragment.Callback2 {
    final DailySignInListener owner;
    final int windowWidth;
    final int windowHeight;
    final String awardKey;

    SignInAwardDialogListener(DailySignInListener owner, int windowWidth, int windowHeight, String awardKey) {
        this.owner = owner;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.awardKey = awardKey;
    }

    @Override
    public void onAwardClaimed(int factorType, int factorValue) {
        // Do nothing.
    }

    @Override
    public void onAwardClaimedWithExtra(int factorType, int factorValue, boolean closed) {
        if (ToastUtils.checkNetwork()) {
            if (closed) {
                // awardPosition becomes the sum of the two stored window fields, so 300 and 500
                // give 800, and that sum is what gets reported.
                owner.fragment.awardPosition = windowWidth + windowHeight;
                owner.fragment.awardRowIndex = factorType;
                owner.fragment.awardSlot = factorValue;
                owner.fragment.reportAdEntry("signin_popup", owner.fragment.awardPosition);
                TaskFragment.tryWatchAd(owner.fragment, "signin_popup");
            } else if (owner.fragment.presenter != null) {
                // The claim passes the key, false, 0, the current coin balance, the stored
                // windowHeight field, both factors and true. A null presenter skips it silently.
                owner.fragment.presenter.pickSignInAward(awardKey, false, 0, TaskUtils.getCoinBalance(),
                        windowHeight, factorType, factorValue, true);
            }
        } else {
            owner.fragment.dismissAwardFragment();
        }
    }
}
