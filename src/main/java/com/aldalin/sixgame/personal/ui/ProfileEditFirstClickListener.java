package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.common.base.lib.ui.click.BaseClickListener;

/**
 * Forwards the first click to ProfileEditActivity's static handleFirstClick.
 */
class ProfileEditFirstClickListener extends BaseClickListener {

    final ProfileEditActivity activity;

    ProfileEditFirstClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        ProfileEditActivity.handleFirstClick(activity);
    }
}
