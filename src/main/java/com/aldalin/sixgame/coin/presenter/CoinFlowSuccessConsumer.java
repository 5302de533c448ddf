/*
 * Main-thread consumer that gives the view the page's flow items and next offset, tagged with the
 * coinType captured when the request was made. A late reply is therefore attributed to the type it
 * asked for.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.response.CoinFlowList;

import io.reactivex.functions.Consumer;

class CoinFlowSuccessConsumer implements Consumer<CoinFlowList> {
    final CoinFlowPresenter presenter;
    final int coinType;

    CoinFlowSuccessConsumer(CoinFlowPresenter presenter, int coinType) {
        this.presenter = presenter;
        this.coinType = coinType;
    }

    @Override
    public void accept(CoinFlowList coinFlowList) {
        // If the view has been collected, the page is dropped silently.
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onFetchCoinFlow(coinFlowList.flowItems, coinFlowList.nextOffset, coinType);
        }
    }
}
