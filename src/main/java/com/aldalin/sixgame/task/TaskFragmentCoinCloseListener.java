/*
 * Dismisses TaskFragment's award fragment when the coin animation ends, just like
 * TaskFragmentCoinAnimListener.
 */
package com.aldalin.sixgame.task;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class TaskFragmentCoinCloseListener implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final TaskFragment fragment;

    TaskFragmentCoinCloseListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.dismissAwardFragment();
    }
}
