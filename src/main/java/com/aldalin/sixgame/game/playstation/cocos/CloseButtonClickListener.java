/*
 * Opens the activity's quit dialog when the close button is clicked, relying on the base listener
 * to drop clicks that come too quickly after one another.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class CloseButtonClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final MyCocosActivity activity;

    CloseButtonClickListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        activity.showQuitDialog();
    }
}
