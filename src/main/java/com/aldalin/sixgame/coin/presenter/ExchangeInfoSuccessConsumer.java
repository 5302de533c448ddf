/*
 * Main-thread consumer that hands the loaded exchange info to onWalletInfoLoaded, the same
 * callback the error path calls with null.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.response.CoinExchangeInfo;

import io.reactivex.functions.Consumer;

class ExchangeInfoSuccessConsumer implements Consumer<CoinExchangeInfo> {
    final CoinExchangePresenter presenter;

    ExchangeInfoSuccessConsumer(CoinExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CoinExchangeInfo exchangeInfo) {
        // If the view is gone, the info is dropped.
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onWalletInfoLoaded(exchangeInfo);
        }
    }
}
