/*
 * Fetches the game list from the game manager when subscribed and emits it once, or emits a bare
 * error if the fetch returns null.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameInfoData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class GameListSource implements ObservableOnSubscribe<List<GameInfoData>> {
    GameListSource(GameHomePresenter gamePresenter) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<GameInfoData>> emitter) {
        List<GameInfoData> gameList = GameManager.getInstance().fetchGameList();
        // Unlike GameInfoListSource, an empty list is not an error here; it is passed on to
        // showRecentGames.
        if (gameList == null) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
        } else if (!emitter.isDisposed()) {
            emitter.onNext(gameList);
            emitter.onComplete();
        }
    }
}
