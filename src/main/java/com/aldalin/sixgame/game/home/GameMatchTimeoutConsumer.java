/*
 * Handles a timer tick for GameMatchPresenter. It hides the loading indicator on the presenter's
 * view, reached through a weak reference, then logs the close.
 */
package com.aldalin.sixgame.game.home;

import app.log.Logger;

import com.aldalin.sixgame.game.contract.GameFragmentView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class GameMatchTimeoutConsumer implements Consumer<Long> {
    final GameMatchPresenter presenter;

    GameMatchTimeoutConsumer(GameMatchPresenter gameMatchPresenter) {
        this.presenter = gameMatchPresenter;
    }

    @Override
    public void accept(Long delay) {
        // Either the reference or the view it holds may be null, for example after the view has
        // been collected. In that case only the log line runs, and the tick value itself is never
        // read.
        WeakReference viewRef = GameMatchPresenter.getView(this.presenter);
        if (viewRef != null) {
            GameFragmentView fragmentView = (GameFragmentView) viewRef.get();
            if (fragmentView != null) {
                fragmentView.hideLoading();
            }
        }
        Logger.logDebug("GameMatchPresenter", "GameMatching close delay");
    }
}
