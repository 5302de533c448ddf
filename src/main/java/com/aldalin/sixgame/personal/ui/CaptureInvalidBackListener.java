/*
 * Finishes the CaptureInvalidActivity it was built with when its back control is clicked, through
 * the onSafeClick hook.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class CaptureInvalidBackListener extends SafeClickListener {
    final CaptureInvalidActivity activity;

    CaptureInvalidBackListener(CaptureInvalidActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        this.activity.finish();
    }
}
