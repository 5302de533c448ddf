package com.aldalin.sixgame.coin;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;
import com.aldalin.sixgame.coin.enums.CoinTypeEnum;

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
        // "-1" marks the last page
        if (!"-1".equals(activity.nextOffset) && !activity.pageLoading) {
            activity.pageLoading = true;
            activity.flowRequest.loadCoinFlow(CoinTypeEnum.GAME_COIN, activity.nextOffset);
        }
    }

    @Override
    public void onDismissed(RecyclerView rv) {

    }

    @Override
    public void onSnapped(RecyclerView rv) {
        if (!"-1".equals(activity.nextOffset) && !activity.pageLoading) {
            activity.pageLoading = true;
            activity.flowRequest.loadCoinFlow(CoinTypeEnum.GAME_COIN, activity.nextOffset);
        }
    }

    @Override
    public int currentPosition() {
        return 3;
    }
}
