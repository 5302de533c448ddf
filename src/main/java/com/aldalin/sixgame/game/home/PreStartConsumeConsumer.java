/*
 * Success handler for GameSinglePreStartPresenter.consumeTicket. It calls view.onStopView; if that
 * throws, it logs the message and falls back to view.onStartView.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class PreStartConsumeConsumer implements Consumer<GlobalRawResponse> {
    final GameSinglePreStartPresenter presenter;

    PreStartConsumeConsumer(GameSinglePreStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalRawResponse apiResponse) {
        try {
            // Reached only for successful calls, because PreStartConsumeSource sends failures to
            // the error handler.
            this.presenter.view.onStopView();
        } catch (Exception e) {
            Logger.logError("GameSinglePreStartPresenter", e.getMessage());
            this.presenter.view.onStartView();
        }
    }
}
