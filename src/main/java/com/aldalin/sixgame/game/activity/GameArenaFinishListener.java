/*
 * Click handler that finishes the arena activity given to its constructor, doing its work in the
 * base class's onAvoidFastDoubleClick callback instead of a plain onClick.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class GameArenaFinishListener extends AvoidFastDoubleClickViewOnClickListener {
    final GameArenaActivity arenaActivity;

    GameArenaFinishListener(GameArenaActivity arenaActivity) {
        this.arenaActivity = arenaActivity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        arenaActivity.finish();
    }
}
