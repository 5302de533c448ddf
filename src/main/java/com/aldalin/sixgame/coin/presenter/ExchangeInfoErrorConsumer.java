/*
 * Logs the failure, then calls onWalletInfoLoaded with null. The view must treat null as a failed
 * load.
 */
package com.aldalin.sixgame.coin.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class ExchangeInfoErrorConsumer implements Consumer<Throwable> {
    final CoinExchangePresenter presenter;

    ExchangeInfoErrorConsumer(CoinExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError(throwable.getMessage());
        // null here is the failure signal that shares the success callback.
        presenter.viewRef.get().onWalletInfoLoaded(null);
    }
}
