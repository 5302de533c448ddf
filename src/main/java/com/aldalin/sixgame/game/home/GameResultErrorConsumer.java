package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.R;

import io.reactivex.functions.Consumer;
import app.context.AppContext;
import app.log.Logger;
import app.toast.ToastUtils;

/**
 * Closes the page and shows the game_require_game_result_error text as a long toast. The
 * throwable itself is dropped.
 */
class GameResultErrorConsumer implements Consumer<Throwable> {
    final GameResultPresenter presenter;

    GameResultErrorConsumer(GameResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameResultPresenter", "getGameResult error");
        this.presenter.view.closePage();
        ToastUtils.showLongText(AppContext.getContext().getResources().getString(R.string.game_require_game_result_error));
    }
}
