/*
 * Success handler for the pre-start ticket query. It passes the ticket to view.showGameState; if
 * the view throws, it logs the message and calls onStartView instead.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameTicket;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class PreStartTicketDataConsumer implements Consumer<GameTicket> {
    final GameSinglePreStartPresenter presenter;

    PreStartTicketDataConsumer(GameSinglePreStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GameTicket gameTicket) {
        try {
            // The ticket is never null here, because PreStartTicketDataSource turns a null ticket
            // into an error.
            this.presenter.view.showGameState(gameTicket);
        } catch (Exception e) {
            Logger.logError("GameSinglePreStartPresenter", e.getMessage());
            this.presenter.view.onStartView();
        }
    }
}
