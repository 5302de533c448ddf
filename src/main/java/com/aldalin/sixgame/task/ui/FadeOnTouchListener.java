/*
 * Dims a touched view to half opacity on press and restores full opacity on release or cancel.
 */
package com.aldalin.sixgame.task.ui;

import android.view.MotionEvent;
import android.view.View;

class FadeOnTouchListener implements View.OnTouchListener {

    FadeOnTouchListener(GainAwardFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0f);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
