package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Logs a fixed message, drops the throwable and closes the page.
 */
class PickCoinErrorConsumer implements Consumer<Throwable> {
    final GameResultPresenter presenter;

    PickCoinErrorConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameResultPresenter", "pickGameCoin error");
        this.presenter.view.closePage();
    }
}
