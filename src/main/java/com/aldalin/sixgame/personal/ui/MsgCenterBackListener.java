/*
 * Finishes the MsgCenterActivity it was built with when its back control is clicked, via
 * onSafeClick.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class MsgCenterBackListener extends SafeClickListener {
    final MsgCenterActivity activity;

    MsgCenterBackListener(MsgCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        this.activity.finish();
    }
}
