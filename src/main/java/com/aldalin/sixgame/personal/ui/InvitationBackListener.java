/*
 * Finishes the InvitationActivity it was built with when its back control is clicked, via
 * onSafeClick.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class InvitationBackListener extends SafeClickListener {
    final InvitationActivity activity;

    InvitationBackListener(InvitationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        activity.finish();
    }
}
