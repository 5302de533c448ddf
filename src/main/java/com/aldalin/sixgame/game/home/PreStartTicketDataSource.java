/*
 * Queries one game's ticket through GameCacheHelper on the subscribing thread and emits it once,
 * or an error when the data is null.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameTicket;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class PreStartTicketDataSource implements ObservableOnSubscribe<GameTicket> {
    final String gameId;

    PreStartTicketDataSource(GameSinglePreStartPresenter presenter, String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<GameTicket> emitter) {
        // queryGameTicket must return a non-null response; only its data may be null.
        GameTicket ticket = (GameTicket) GameCacheHelper.queryGameTicket(this.gameId).getData();
        // If the emitter is already disposed, neither an item nor an error is sent, so a late
        // result is dropped.
        if (ticket == null || emitter.isDisposed()) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
            return;
        }

        emitter.onNext(ticket);
        emitter.onComplete();
    }


}
