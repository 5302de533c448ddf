package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.PickCoinResult;

import io.reactivex.functions.Consumer;

/**
 * Hands the result to showPickCoinResult. Unlike the other success handlers here, it does not catch
 * exceptions from the view.
 */
class PickCoinConsumer implements Consumer<PickCoinResult> {
    final GameResultPresenter presenter;

    PickCoinConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PickCoinResult pickCoinResult) {
        this.presenter.view.showPickCoinResult(pickCoinResult);
    }
}
