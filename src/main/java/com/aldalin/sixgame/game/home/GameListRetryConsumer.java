package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.manager.GameManager;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the local game list. It only asks for the server list when GameManager allows
 * it; otherwise the error is dropped.
 */
class GameListRetryConsumer implements Consumer<Throwable> {
    final GameHomePresenter presenter;

    GameListRetryConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // Local list failed; fall back to the server when the manager asks for it
        if (GameManager.getInstance().isInited()) {
            // If the manager declines, nothing is sent to the view, so the recent-games area stays
            // as it was.
            this.presenter.loadGameListFromServer();
        }
    }
}
