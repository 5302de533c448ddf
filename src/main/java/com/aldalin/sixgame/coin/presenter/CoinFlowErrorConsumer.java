package com.aldalin.sixgame.coin.presenter;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Logs a failed coin flow load for one coin type and still notifies the view.
 */
class CoinFlowErrorConsumer implements Consumer<Throwable> {
    final CoinFlowPresenter presenter;
    final int coinType;

    CoinFlowErrorConsumer(CoinFlowPresenter presenter, int coinType) {
        this.presenter = presenter;
        this.coinType = coinType;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError(throwable.getMessage());
        // Report an empty page so the view can stop loading
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            // The view gets a null list, not an empty one, so onFetchCoinFlow must accept null.
            presenter.viewRef.get().onFetchCoinFlow(null, "", coinType);
        }
    }
}
