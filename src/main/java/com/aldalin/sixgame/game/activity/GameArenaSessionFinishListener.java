/*
 * Click handler that finishes the arena session activity given to its constructor, doing its work
 * in the onAvoidFastDoubleClick callback its base listener class defines.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class GameArenaSessionFinishListener extends AvoidFastDoubleClickViewOnClickListener {
    final GameArenaSessionActivity sessionActivity;

    GameArenaSessionFinishListener(GameArenaSessionActivity sessionActivity) {
        this.sessionActivity = sessionActivity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        sessionActivity.finish();
    }
}
