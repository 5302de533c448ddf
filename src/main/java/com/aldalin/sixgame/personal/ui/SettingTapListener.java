/*
 * Keeps its tap state in SettingActivity's lastTapTime and tapCount fields, so the count lasts
 * only as long as that activity instance.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Intent;
import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

import com.aldalin.sixgame.core.debug.XActivity;

class SettingTapListener extends SafeClickListener {
    final SettingActivity activity;


    SettingTapListener(SettingActivity activity){
        this.activity = activity;
    }

    // Three quick taps on the title bar open the debug screen.
    @Override
    public void onSafeClick(View view) {
        final long now = System.currentTimeMillis();
        // The first tap ever (lastTapTime 0) counts; after that a tap counts only within 700 ms of
        // the previous one. A slower tap sets the count to 0 without counting itself, so three
        // more quick taps are needed.
        if ((now - this.activity.lastTapTime < 700) ||
                (this.activity.lastTapTime == 0)) {
            this.activity.tapCount ++;
            if (this.activity.tapCount >= 3) {
                final Intent intent = new Intent(this.activity, XActivity.class);
                this.activity.startActivity(intent);
                // Resetting after the launch makes the next sequence start again from 0.
                this.activity.tapCount = 0;
            }
        } else {
            this.activity.tapCount = 0;
        }
        // Updated on every tap, counted or not, so the 700 ms window always runs from the last
        // tap.
        this.activity.lastTapTime = System.currentTimeMillis();
    }
}
