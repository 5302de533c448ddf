package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.kit.base.common.ui.click.BaseClickListener;

/**
 * Back button on the settings screen; finishing SettingActivity returns to the previous screen.
 */
class BackClickListener extends BaseClickListener {
    final SettingActivity activity;

    BackClickListener(SettingActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onViewClick(View v) {
        activity.finish();
    }
}
