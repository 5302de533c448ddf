/*
 * Finishes the CaptureInvalidActivity it holds on a click, implementing View.OnClickListener
 * directly rather than SafeClickListener.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

class CaptureInvalidCloseListener implements View.OnClickListener {

    final CaptureInvalidActivity activity;

    CaptureInvalidCloseListener(CaptureInvalidActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
