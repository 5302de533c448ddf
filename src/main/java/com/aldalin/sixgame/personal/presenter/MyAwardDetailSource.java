/*
 * Fetches the current user's award for RewardTipsPresenter. It sends a Game.Coin.My.Award request
 * with no fields set and a 10000 timeout, then parses the reply into MyAward. It emits the result
 * followed by completion, or an error when the reply is missing, unsuccessful or has no data.
 */
package com.aldalin.sixgame.personal.presenter;

import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.MyAward;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MyAwardDetailSource implements ObservableOnSubscribe<MyAward> {
    MyAwardDetailSource(RewardTipsPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<MyAward> emitter) {
        NewProductCoin.GameCoinMyAwardRequest request = new NewProductCoin.GameCoinMyAwardRequest();
        PacketData packetData = PacketHelper.newPacketData("Game.Coin.My.Award");
        byte[] body = new byte[request.getSerializedSize()];
        GlobalPBParseResponse response = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, body, 0, body.length, packetData, body, packetData, 10000),
                MyAward.class, NewProductCoin.GameCoinMyAwardResponse.class);

        // All three checks must pass. Unlike AwardListSource, this source does not check whether
        // the emitter is disposed before emitting.
        if (response != null && response.isSuccess() && response.getData() != null) {
            ((Emitter) emitter).onNext(response.getData());
            emitter.onComplete();
        } else {
            PacketHelper.emitError("requestMyAward failed!", emitter);
        }

    }
}
