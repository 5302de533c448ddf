package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Error handler for consumeTicket. It logs a fixed message, drops the throwable and closes the
 * page.
 */
class ConsumeTicketErrorConsumer implements Consumer<Throwable> {
    final GameResultPresenter presenter;

    ConsumeTicketErrorConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameResultPresenter", "consumeTicket error");
        this.presenter.view.closePage();
    }
}
