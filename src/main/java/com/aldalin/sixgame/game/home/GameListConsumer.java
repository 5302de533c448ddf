/*
 * Passes the emitted raw List of game tags straight to GameHomePresenter's view, with no check
 * that the view is still present.
 */
package com.aldalin.sixgame.game.home;

import java.util.List;

import io.reactivex.functions.Consumer;

class GameListConsumer implements Consumer<List> {
    final GameHomePresenter presenter;

    GameListConsumer(GameHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List gameTags) {
        this.presenter.view.showGameList(gameTags);
    }
}
