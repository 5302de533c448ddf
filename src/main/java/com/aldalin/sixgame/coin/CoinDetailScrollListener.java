package com.aldalin.sixgame.coin;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;

/**
 * Requests the next coin flow page when scrolling settles or snaps, until the cursor becomes "-1",
 * and none while a requested page has not come back.
 */
class CoinDetailScrollListener implements ScrollHelper.SnapCallback {
    final CoinDetailActivity activity;

    CoinDetailScrollListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettled(RecyclerView rv) {
        activity.loadNextPage();
    }

    @Override
    public void onDismissed(RecyclerView rv) {

    }

    @Override
    public void onSnapped(RecyclerView rv) {
        activity.loadNextPage();
    }

    @Override
    public int currentPosition() {
        return 3;
    }
}
