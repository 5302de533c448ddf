/*
 * Error handler for the pre-start ticket query. It logs a fixed message, ignores the throwable and
 * calls view.onStartView, the same fallback the other pre-start handlers use.
 */
package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class PreStartTicketDataErrorConsumer implements Consumer<Throwable> {
    final GameSinglePreStartPresenter presenter;

    PreStartTicketDataErrorConsumer(GameSinglePreStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameSinglePreStartPresenter", "getTicketData error");
        this.presenter.view.onStartView();
    }
}
