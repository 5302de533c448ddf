/*
 * Main-thread consumer that passes the apply response to the view's onApplyExchangeSucc, as long
 * as the view is still referenced.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.response.CoinExchangeResponse;

import io.reactivex.functions.Consumer;

class ExchangeApplySuccessConsumer implements Consumer<CoinExchangeResponse> {
    final CoinExchangePresenter presenter;

    ExchangeApplySuccessConsumer(CoinExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CoinExchangeResponse exchangeResponse) {
        // If the view has been collected, the response is dropped.
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onApplyExchangeSucc(exchangeResponse);
        }
    }
}
