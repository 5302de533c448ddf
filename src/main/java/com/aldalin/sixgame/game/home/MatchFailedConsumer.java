/*
 * Tick handler for the GameMatchPresenter match timer. Past the limit, and only while the
 * presenter has a view, it disposes the timer, hides the view's loading indicator and shows the
 * match_failed toast.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.game.contract.GameFragmentView;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import app.toast.ToastUtils;

final class MatchFailedConsumer<T> implements Consumer<Long> {
    final GameMatchPresenter presenter;

    MatchFailedConsumer(GameMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long aLong) {
        // gives up matching once the counter passes 30
        if (aLong.longValue() > 30 && GameMatchPresenter.hasView(this.presenter)) {
            // For example, ticks 0 to 30 do nothing, and tick 31 is the first to end matching; the
            // timer is disposed before the UI is touched.
            GameMatchPresenter.disposeTimer(this.presenter);
            // The weak reference and its target may each be null, so both are checked before
            // hideLoading.
            WeakReference reference = GameMatchPresenter.getView(this.presenter);
            if (reference != null) {
                GameFragmentView view = (GameFragmentView) reference.get();
                if (view != null) {
                    view.hideLoading();
                }
            }
            ToastUtils.showShortRes(R.string.game_match_failed);
        }
    }
}
