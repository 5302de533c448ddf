/*
 * Main-thread consumer that passes the withdraw info to the view's onWithdrawResult, as long as
 * the view is still referenced.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;

import io.reactivex.functions.Consumer;

class ExchangeQuerySuccessConsumer implements Consumer<CoinWithdrawInfo> {
    final CoinExchangePresenter presenter;

    ExchangeQuerySuccessConsumer(CoinExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CoinWithdrawInfo exchangeInfo) {
        // If the view has been collected, the result is dropped.
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onWithdrawResult(exchangeInfo);
        }
    }
}
