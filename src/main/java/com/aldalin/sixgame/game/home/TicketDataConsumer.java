package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameTicket;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Hands the ticket to showTicket. If the view throws, the error is logged and the page is
 * closed instead.
 */
class TicketDataConsumer implements Consumer<GameTicket> {
    final GameResultPresenter presenter;

    TicketDataConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GameTicket gameTicket) {
        try {
            this.presenter.view.showTicket( gameTicket);
        } catch (Exception e) {
            Logger.logError("GameResultPresenter", e.getMessage());
            this.presenter.view.closePage();
        }
    }
}
