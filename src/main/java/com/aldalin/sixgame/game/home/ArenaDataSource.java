/*
 * Emits the arena season list from GameCacheHelper as a single item and then completes; the
 * presenter argument is not stored.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ArenaDataSource implements ObservableOnSubscribe<GlobalPBParseResponse<ArenaSeasonListInfo>> {

    ArenaDataSource(ArenaPresenter arenaPresenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<GlobalPBParseResponse<ArenaSeasonListInfo>> e) {
        // Runs on the ApiUtils.observeServiceInfo() scheduler that ArenaPresenter sets with
        // subscribeOn.
        e.onNext(GameCacheHelper.fetchGameArenaList());
        e.onComplete();
    }
}
