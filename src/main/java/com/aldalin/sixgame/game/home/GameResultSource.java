/*
 * Asks GameManager on the subscribing thread for the result of one game in one room, and emits it
 * once, or an error when the data is null.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.manager.GameManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class GameResultSource implements ObservableOnSubscribe<GameResult> {
    final String gameId;
    final String roomId;

    GameResultSource(GameResultPresenter presenter , String gameId, String roomId) {
        this.gameId = gameId;
        this.roomId = roomId;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<GameResult> emitter) {
        // The response object must be non-null; only its data may be null.
        GameResult gameResult = (GameResult)GameManager.getInstance().requestGameResult(this.gameId, this.roomId).getData();
        // A disposed emitter gets neither an item nor an error, so nothing reaches the consumers
        // once the subscription has ended.
        if (gameResult == null || emitter.isDisposed()) {
            if (!emitter.isDisposed()) {
                // The bare Throwable carries no message, and GameResultErrorConsumer does not read
                // it.
                emitter.onError(new Throwable());
            }
            return;
        }
        emitter.onNext(gameResult);
        emitter.onComplete();
    }
}
