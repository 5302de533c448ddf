/*
 * Error handler for the server list load. It passes null to the view's showRecentGames, so the
 * recent games area receives no list.
 */
package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;

class GameListErrorConsumer implements Consumer<Throwable> {
    final GameHomePresenter presenter;

    GameListErrorConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.view.showRecentGames(null);
    }
}
