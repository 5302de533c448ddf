/*
 * Error handler for the banner stream. It clears the view by passing null to showGameList, then
 * logs the error message under the presenter's tag.
 */
package com.aldalin.sixgame.game.home;

import app.log.Logger;

import io.reactivex.functions.Consumer;

class GameBannerErrorConsumer implements Consumer<Throwable> {
    final GameHomePresenter presenter;

    GameBannerErrorConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.view.showGameList(null);
        // The banner source signals missing data with a bare Throwable whose message is null, so
        // in that case null is what gets logged.
        Logger.logError("GameHomePresenter", throwable.getMessage());
    }
}
