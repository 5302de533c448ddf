package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Success handler for shareGameResultPage. If the view throws, the error is logged and the page
 * is closed instead.
 */
class SharePageConsumer implements Consumer<GlobalRawResponse> {

    final GameResultPresenter presenter;

    SharePageConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalRawResponse apiResponse) {
        try {
            this.presenter.view.refreshView();
        } catch (Exception e) {
            Logger.logError("GameResultPresenter", e.getMessage());
            this.presenter.view.closePage();
        }
    }
}
