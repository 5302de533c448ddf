package com.aldalin.sixgame.game.playstation.cocos;

import android.view.View;

import lib.kit.base.android.ui.click.SingleClickListener;

/**
 * The close button opens the quit dialog instead of closing the game directly.
 */
class CloseButtonClickListener extends SingleClickListener {
    final MyCocosActivity activity;

    CloseButtonClickListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQuitDialog();
    }
}
