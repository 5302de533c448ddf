/*
 * Logs the query failure's message. The view gets no callback for this case.
 */
package com.aldalin.sixgame.coin.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class ExchangeQueryErrorConsumer implements Consumer<Throwable> {
    ExchangeQueryErrorConsumer(CoinExchangePresenter presenter) {
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError(throwable.getMessage());
    }
}
