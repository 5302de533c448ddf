package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Logs a fixed message, drops the throwable and closes the page.
 */
class TicketDataErrorConsumer implements Consumer<Throwable> {
    final GameResultPresenter presenter;

    TicketDataErrorConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameResultPresenter", "getTicketData error");
        this.presenter.view.closePage();
    }
}
