package com.aldalin.sixgame.game.activity;

import android.view.View;

import lib.components.base.android.ui.click.NoDoubleClickListener;

/**
 * Closes the arena screen; the base class drops quick repeated taps.
 */
class GameArenaFinishListener extends NoDoubleClickListener {
    final GameArenaActivity arenaActivity;

    GameArenaFinishListener(GameArenaActivity arenaActivity) {
        this.arenaActivity = arenaActivity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        arenaActivity.finish();
    }
}
