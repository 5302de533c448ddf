package com.aldalin.sixgame.task;

import android.view.View;

import common.game.base.android.app.click.BaseClickListener;

/**
 * Title-bar back icon: finishes the invite code screen.
 */
class BackClickListener extends BaseClickListener {
    final TaskInviteCodeActivity activity;

    BackClickListener(TaskInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
    }
}
