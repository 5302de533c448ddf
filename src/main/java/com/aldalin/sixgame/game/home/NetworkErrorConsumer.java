/*
 * Error handler for ArenaPresenter.fetchArena. It shows the generic network_error string whatever
 * the throwable was, and only if the weakly held view is still present.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.R;

import io.reactivex.functions.Consumer;
import app.context.AppContext;

class NetworkErrorConsumer implements Consumer<Throwable> {
    final ArenaPresenter presenter;

    NetworkErrorConsumer(ArenaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (this.presenter.isViewAttached()) {
            this.presenter.viewRef.get().showError(AppContext.getContext().getString(R.string.network_error));
        }
    }
}
