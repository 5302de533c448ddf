/*
 * Logs the apply failure's message. The view gets no callback, so it learns nothing of the failure
 * from this path.
 */
package com.aldalin.sixgame.coin.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class ExchangeApplyErrorConsumer implements Consumer<Throwable> {
    ExchangeApplyErrorConsumer(CoinExchangePresenter presenter) {
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError(throwable.getMessage());
    }
}
