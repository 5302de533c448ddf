/*
 * Shows the home coin tips only while the list sits at its top: after each scroll, the tips are
 * hidden if the RecyclerView can still scroll upward, and shown otherwise.
 */
package com.aldalin.sixgame.game.fragment;

import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final GameHomeFragment fragment;
    HomeScrollListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        if (canScrollUp) {
            GameHomeFragment.setCoinTipsVisible(fragment, false);
        } else {
            GameHomeFragment.setCoinTipsVisible(fragment, true);
        }
    }
}
