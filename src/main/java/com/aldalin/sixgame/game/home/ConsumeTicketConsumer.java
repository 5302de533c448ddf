/*
 * Success handler for GameResultPresenter.consumeTicket; it tells the view the ticket was consumed
 * and does not read the response body.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class ConsumeTicketConsumer implements Consumer<GlobalRawResponse> {
    final GameResultPresenter presenter;

    ConsumeTicketConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalRawResponse apiResponse) {
        // If onTicketConsumed throws, the error is logged and the page is closed.
        try {
            // Runs only for successful calls, because ConsumeTicketSource sends failures to
            // ConsumeTicketErrorConsumer.
            this.presenter.view.onTicketConsumed();
        } catch (Exception e) {
            Logger.logError("GameResultPresenter", e.getMessage());
            this.presenter.view.closePage();
        }
    }
}
