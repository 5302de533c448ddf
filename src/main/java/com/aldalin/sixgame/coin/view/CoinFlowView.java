package com.aldalin.sixgame.coin.view;

import com.aldalin.sixgame.coin.response.CoinFlowItem;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * The coin detail screen that CoinFlowPresenter reports to.
 */
public interface CoinFlowView {
    void onFetchCoinFlow(List<CoinFlowItem> items, String nextOffset, int action);

    LifecycleTransformer bindLifecycle(ActivityEvent event);
}
