package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameInfoData;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands the cached game list to the view, without asking for banners.
 */
class GameInfoListConsumer implements Consumer<List<GameInfoData>> {
    final GameHomePresenter presenter;

    GameInfoListConsumer(GameHomePresenter gamePresenter) {
        this.presenter = gamePresenter;
    }

    @Override
    public void accept(List<GameInfoData> gameInfoDataList) {
        this.presenter.view.showRecentGames(gameInfoDataList);
    }
}
