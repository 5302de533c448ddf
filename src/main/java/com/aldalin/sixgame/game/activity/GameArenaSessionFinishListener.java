package com.aldalin.sixgame.game.activity;

import android.view.View;

import lib.components.base.android.ui.click.NoDoubleClickListener;

/**
 * Closes the arena session screen; quick repeated taps are dropped by the base class.
 */
class GameArenaSessionFinishListener extends NoDoubleClickListener {
    final GameArenaSessionActivity sessionActivity;

    GameArenaSessionFinishListener(GameArenaSessionActivity sessionActivity) {
        this.sessionActivity = sessionActivity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        sessionActivity.finish();
    }
}
