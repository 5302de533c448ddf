package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.common.base.lib.ui.click.BaseClickListener;

/**
 * Handles the second click by calling saveProfile on the held activity.
 */
class ProfileEditSecondClickListener extends BaseClickListener {

    final ProfileEditActivity activity;

    ProfileEditSecondClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.saveProfile();
    }
}
