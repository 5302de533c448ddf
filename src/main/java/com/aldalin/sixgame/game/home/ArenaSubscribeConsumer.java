package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.common.net.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Loading is dismissed only on a successful response while the view is still present; otherwise
 * nothing happens.
 */
class ArenaSubscribeConsumer implements Consumer<ApiResponse> {
    final ArenaPresenter presenter;

    ArenaSubscribeConsumer(ArenaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse apiResponse) {
        if (this.presenter.isViewAttached() && apiResponse.isSuccess()) {
            this.presenter.viewRef.get().dismissLoading();
        }
    }
}
