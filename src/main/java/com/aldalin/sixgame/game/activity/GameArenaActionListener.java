/*
 * Retry click handler for the arena screen: if the owning activity's presenter exists, it sets the
 * empty view to state 1 and asks the presenter to fetch the arena again.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class GameArenaActionListener extends AvoidFastDoubleClickViewOnClickListener {
    final GameArenaActivity arenaActivity;

    GameArenaActionListener(GameArenaActivity arenaActivity) {
        this.arenaActivity = arenaActivity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        if (arenaActivity.presenter != null) {
            arenaActivity.emptyView.setState((short) 1);
            arenaActivity.presenter.fetchArena();
        }
    }
}
