/*
 * Opens the debug XActivity after three taps in quick succession. A tap counts when it comes under
 * 700 ms after the previous tap, or when it is the very first tap. A slower tap resets the count
 * to 0 without counting itself, and the count also resets after each launch.
 */
package com.aldalin.sixgame.game.fragment;

import android.content.Intent;
import android.view.View;

import com.aldalin.sixgame.core.debug.XActivity;

class TripleTapListener implements View.OnClickListener {
    protected long lastClickTime;
    protected int clickCount;

    final GameHomeFragment fragment;

    TripleTapListener(GameHomeFragment fragment) {
        this.fragment = fragment;
        lastClickTime = 0;
        clickCount = 0;
    }

    @Override
    public void onClick(View view) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 700 || lastClickTime == 0) {
            clickCount ++;
            if (clickCount >= 3) {
                Intent intent = new Intent(fragment.getHostActivity(), XActivity.class);
                fragment.startActivity(intent);
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = System.currentTimeMillis();
    }
}
