package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.common.net.ApiResult;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;

import io.reactivex.functions.Consumer;

/**
 * Acts only while the view is still referenced. A failed result shows its error message instead of
 * the arena list.
 */
class ArenaDataConsumer implements Consumer<ApiResult<ArenaSeasonListInfo>> {
    final ArenaPresenter presenter;

    ArenaDataConsumer(ArenaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResult<ArenaSeasonListInfo> arenaSeasonListInfoApiResult) {
        if (this.presenter.isViewAttached()) {
            if (arenaSeasonListInfoApiResult.isSuccess()) {
                this.presenter.viewRef.get().showArenaResult(arenaSeasonListInfoApiResult.getData());
            } else {
                this.presenter.viewRef.get().showError(arenaSeasonListInfoApiResult.getErrorMessage());
            }
        }
    }
}
