/*
 * Click handler, debounced by its base class against fast double taps, that asks the profile edit
 * activity to confirm leaving.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class ProfileEditFirstClickListener extends AvoidFastDoubleClickViewOnClickListener {

    final ProfileEditActivity activity;

    ProfileEditFirstClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        activity.confirmExit();
    }
}
