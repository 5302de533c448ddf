package com.aldalin.sixgame.game.activity;

import android.view.View;

import lib.components.base.android.ui.click.NoDoubleClickListener;

class GameArenaActionListener extends NoDoubleClickListener {
    final GameArenaActivity arenaActivity;

    GameArenaActionListener(GameArenaActivity arenaActivity) {
        this.arenaActivity = arenaActivity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Sets the empty view to status 1 and reloads. Nothing happens while no presenter exists.
        if (arenaActivity.presenter != null) {
            arenaActivity.emptyView.setStatus((short) 1);
            arenaActivity.presenter.loadData();
        }
    }
}
