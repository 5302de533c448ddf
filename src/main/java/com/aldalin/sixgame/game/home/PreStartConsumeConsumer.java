package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.common.net.ApiResponse;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Calls onStopView whatever the response says. If that throws, the error is logged and onStartView
 * is called instead.
 */
class PreStartConsumeConsumer implements Consumer<ApiResponse> {
    final GameSinglePreStartPresenter presenter;

    PreStartConsumeConsumer(GameSinglePreStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse apiResponse) {
        try {
            this.presenter.view.onStopView();
        } catch (Exception e) {
            Logger.logError("GameSinglePreStartPresenter", e.getMessage());
            this.presenter.view.onStartView();
        }
    }
}
