/*
 * Calls GameCacheHelper.consumeGameTicket for one game on the subscribing thread, passing the ad
 * fields as given, and emits the response once or an error. The presenter argument is not stored.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.game.cache.GameCacheHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class PreStartConsumeSource implements ObservableOnSubscribe<GlobalRawResponse> {
    final String adItemId;
    final int advertiserId;
    final boolean finishViewedAd;
    final String gameId;
    final int viewAdDuration;

    PreStartConsumeSource(GameSinglePreStartPresenter presenter, String gameId, boolean finishViewedAd, String adItemId, int advertiserId, int viewAdDuration) {
        this.gameId = gameId;
        this.finishViewedAd = finishViewedAd;
        this.adItemId = adItemId;
        this.advertiserId = advertiserId;
        this.viewAdDuration = viewAdDuration;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<GlobalRawResponse> emitter) {
        // A failed response goes to the error handler, so the success handler runs only for a
        // successful call.
        GlobalRawResponse response = GameCacheHelper.consumeGameTicket(this.gameId, this.finishViewedAd, this.adItemId, this.advertiserId, this.viewAdDuration);
        // isSuccess is read directly, so consumeGameTicket must return a non-null response.
        if (!response.isSuccess()) {
            // This exception reaches PreStartConsumeErrorConsumer, which logs and calls
            // view.onStartView.
            emitter.onError(new IllegalStateException("consume game ticket failed"));
            return;
        }
        // At most one item is emitted before completion, so PreStartConsumeConsumer runs once at
        // most.
        emitter.onNext(response);
        emitter.onComplete();
    }

}
