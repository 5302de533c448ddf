/*
 * Dismisses TaskFragment's award fragment when the coin animation ends.
 */
package com.aldalin.sixgame.task;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class TaskFragmentCoinAnimListener implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final TaskFragment fragment;

    TaskFragmentCoinAnimListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.dismissAwardFragment();
    }
}
