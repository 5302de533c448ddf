/*
 * Sets how many grid spans each session item takes: position 0 takes two when the adapter reports
 * a header, and every other item takes one.
 */
package com.aldalin.sixgame.game.activity;

import android.support.v7.widget.GridLayoutManager;

class GameArenaSessionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GameArenaSessionActivity sessionActivity;

    GameArenaSessionSpanSizeLookup(GameArenaSessionActivity arenaSessionActivity) {
        this.sessionActivity = arenaSessionActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // 头部占满两列
        if (position == 0 && sessionActivity.adapter.hasHeader()) {
            return 2;
        } else {
            return 1;
        }

    }
}
