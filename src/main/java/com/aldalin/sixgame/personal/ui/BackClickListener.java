/*
 * Finishes the settings activity passed to the constructor whenever the base listener calls
 * onAvoidFastDoubleClick for the clicked view.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class BackClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final SettingActivity activity;

    BackClickListener(SettingActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        activity.finish();
    }
}
