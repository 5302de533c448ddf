/*
 * Hides the arena view's loading indicator once a season subscribe succeeds; a failed response or
 * a cleared view leaves it unchanged.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.functions.Consumer;

class ArenaSubscribeConsumer implements Consumer<GlobalRawResponse> {
    final ArenaPresenter presenter;

    ArenaSubscribeConsumer(ArenaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalRawResponse apiResponse) {
        if (this.presenter.isViewAttached() && apiResponse.isSuccess()) {
            this.presenter.viewRef.get().dismissLoading();
        }
    }
}
