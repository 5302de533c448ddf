/*
 * Finishes the capture screen when its back control is clicked, using the activity given to the
 * constructor.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class CaptureBackListener extends SafeClickListener {
    final CaptureActivity activity;

    CaptureBackListener(CaptureActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        this.activity.finish();
    }
}
