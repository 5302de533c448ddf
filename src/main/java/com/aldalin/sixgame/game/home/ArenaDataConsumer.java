/*
 * Shows the arena season list on the presenter's view when the response succeeds, and the response
 * message as an error when it does not; if the weakly held view is gone, it does nothing.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;

import io.reactivex.functions.Consumer;

class ArenaDataConsumer implements Consumer<GlobalPBParseResponse<ArenaSeasonListInfo>> {
    final ArenaPresenter presenter;

    ArenaDataConsumer(ArenaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalPBParseResponse<ArenaSeasonListInfo> arenaSeasonListInfoApiResult) {
        // The view is held weakly and may have been collected between the request and this
        // callback, so it is checked first.
        if (this.presenter.isViewAttached()) {
            if (arenaSeasonListInfoApiResult.isSuccess()) {
                this.presenter.viewRef.get().showArenaResult(arenaSeasonListInfoApiResult.getData());
            } else {
                this.presenter.viewRef.get().showError(arenaSeasonListInfoApiResult.getMsg());
            }
        }
    }
}
