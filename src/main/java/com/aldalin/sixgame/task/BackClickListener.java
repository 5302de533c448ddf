/*
 * Finishes TaskInviteCodeActivity when its title-bar back icon is tapped, through the
 * onAvoidFastDoubleClick hook of the base listener.
 */
package com.aldalin.sixgame.task;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class BackClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final TaskInviteCodeActivity activity;

    BackClickListener(TaskInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View view) {
        activity.finish();
    }
}
