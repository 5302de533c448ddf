/*
 * Loads every game from the local cache, has the game manager sort the list, and emits the sorted
 * list once. A null or empty result becomes an error, which GameHomePresenter turns into a server
 * fetch.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameInfoData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class GameInfoListSource implements ObservableOnSubscribe<List<GameInfoData>> {
    GameInfoListSource(GameHomePresenter gamePresenter) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<GameInfoData>> emitter) {
        List<GameInfoData> gameList = GameInfoCache.getInstance().getAll();
        List<GameInfoData> sortedGameList = GameManager.getInstance().sortGameList(gameList);
        // An empty cache counts as failure here. The isDisposed checks skip signalling once the
        // fragment-bound subscription is gone.
        if (sortedGameList == null || sortedGameList.isEmpty()) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
        } else if (!emitter.isDisposed()) {
            emitter.onNext(sortedGameList);
            emitter.onComplete();
        }
    }
}
