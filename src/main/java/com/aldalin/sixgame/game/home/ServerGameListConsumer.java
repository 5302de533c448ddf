/*
 * Success handler for the server game list. It starts the banner load, then shows the received
 * list as recent games.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameInfoData;

import io.reactivex.functions.Consumer;

import java.util.List;

class ServerGameListConsumer implements Consumer<List<GameInfoData>> {
    final GameHomePresenter presenter;

    ServerGameListConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(List<GameInfoData> gameInfoDataList) {
        // On this path, banners are requested only after a successful server list, so a failed
        // server fetch leaves them unloaded.
        this.presenter.loadGameBanners();
        this.presenter.view.showRecentGames(gameInfoDataList);
    }
}
