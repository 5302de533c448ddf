/*
 * Success handler for the banner stream in GameHomePresenter. It passes the loaded banners to the
 * view's showGameList, on the main thread where the presenter observes the stream.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameBanner;

import io.reactivex.functions.Consumer;

import java.util.List;

class GameBannerConsumer implements Consumer<List<GameBanner>> {
    final GameHomePresenter presenter;

    GameBannerConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(List<GameBanner> list) {
        this.presenter.view.showGameList(list);
    }
}
