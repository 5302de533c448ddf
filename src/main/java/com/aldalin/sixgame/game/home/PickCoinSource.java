/*
 * Builds the pick-coin request for a finished game, sends it through PacketHelper on the
 * subscribing thread, and emits the parsed PickCoinResult once, or an error. The game, room and
 * incentive flow ids come from the GameResult, and the ad fields are added only when
 * finishViewedAd is true. A null GameResult, a null parse result and a null data field all end on
 * the same error path.
 */
package com.aldalin.sixgame.game.home;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.PickCoinResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import app.log.Logger;
import app.util.PacketHelper;

class PickCoinSource implements ObservableOnSubscribe<PickCoinResult> {
    final String adItemId;
    final int advertiserId;
    final GameResult gameResult;
    final boolean finishViewedAd;
    final int viewAdDuration;

    PickCoinSource(GameResultPresenter presenter, GameResult gameResult, boolean finishViewedAd, int advertiserId, String adItemId, int viewAdDuration) {
        this.gameResult = gameResult;
        this.finishViewedAd = finishViewedAd;
        this.advertiserId = advertiserId;
        this.adItemId = adItemId;
        this.viewAdDuration = viewAdDuration;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<PickCoinResult> emitter) {
        GlobalPBParseResponse<PickCoinResult> apiResult;
        // A null result skips the request entirely; apiResult stays null and falls through to the
        // error branch below.
        if (this.gameResult == null) {
            Logger.logError("GameBizgamePickCoin() gameResult is null");
            apiResult = null;
        } else {
            SixGameResult.GameResultPickCoinRequest request = new SixGameResult.GameResultPickCoinRequest();
            request.gameId = this.gameResult.getGameId();
            request.roomId = this.gameResult.getRoomId();
            request.coinIncentiveFlowId = this.gameResult.getCoinIncentiveFlowId();
            // Without a watched ad the ad fields keep the request's defaults. The placeholder
            // values from pickGameCoin (false, 0, empty id, 0) are therefore never sent.
            if (this.finishViewedAd) {
                request.advertiserId = this.advertiserId;
                request.adItemId = this.adItemId;
                request.finishViewedAd = this.finishViewedAd;
                request.viewAdDuration = this.viewAdDuration;
            }
            PacketData data = PacketHelper.createPacket("Game.Result.Pick.Coin");
            // The buffer is sized to exactly the serialized request and passed to sendPacket with
            // offset 0 and its full length.
            byte[] bs = new byte[request.getSerializedSize()];
            apiResult = GlobalPBParseResponse.processPacket(1, PacketHelper.sendPacket(request, bs, 0, bs.length, data, bs, data, 10000),
                    PickCoinResult.class, SixGameResult.GameResultPickCoinResponse.class, -1, true);
        }
        // getData is read only when processPacket returned a response.
        PickCoinResult pickCoinResult = apiResult == null ? null : apiResult.getData();
        // If the emitter is already disposed it is left silent, so a late reply reaches no
        // consumer.
        if (pickCoinResult == null || emitter.isDisposed()) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
            return;
        }
        emitter.onNext(pickCoinResult);
        emitter.onComplete();
    }

}
