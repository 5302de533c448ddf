package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameResult;

import io.reactivex.functions.Consumer;
import app.log.Logger;

/**
 * Shows the fetched result. If the view throws, the error is logged and the page is closed
 * instead.
 */
class GameResultConsumer implements Consumer<GameResult> {
    final GameResultPresenter presenter;


    GameResultConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GameResult gameResult) {
        try {
            this.presenter.view.showGameResult(gameResult);
        } catch (Exception e) {
            Logger.logError("GameResultPresenter", e.getMessage());
            this.presenter.view.closePage();
        }
    }
}
