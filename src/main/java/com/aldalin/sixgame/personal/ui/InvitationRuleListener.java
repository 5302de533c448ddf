/*
 * Asks the InvitationActivity it holds to show its invite dialog whenever the view it is attached
 * to is clicked.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class InvitationRuleListener extends SafeClickListener {
    final InvitationActivity activity;

    InvitationRuleListener(InvitationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        this.activity.showInviteDialog();
    }
}
