/*
 * Background source for loadTodayAward that sends an empty today-friend-award request in a packet
 * created for "Game.Coin.Today.Friend.Award" and turns the reply into a TodayFriendAward.
 * GlobalPBParseResponse.processPacket is given the expected response class, with TodayFriendAward
 * as the result type.
 */
package com.aldalin.sixgame.personal.presenter;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.TodayFriendAward;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class TodayFriendAwardSource implements ObservableOnSubscribe<TodayFriendAward> {

    TodayFriendAwardSource(AwardPresenter presenter) {

    }

    @Override
    public void subscribe(ObservableEmitter<TodayFriendAward> e) {
        NewProductCoin.GameCoinTodayFriendAwardRequest todayFriendAwardRequest = new NewProductCoin.GameCoinTodayFriendAwardRequest();
        PacketData packetData = PacketHelper.createPacket("Game.Coin.Today.Friend.Award");
        byte[] data = new byte[todayFriendAwardRequest.getSerializedSize()];
        GlobalPBParseResponse apiResult = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(todayFriendAwardRequest, data, 0, data.length, packetData, data, packetData, 10000),
                TodayFriendAward.class, NewProductCoin.GameCoinTodayFriendAwardResponse.class);
        // A null result, a failed response and missing data all become the same error through
        // PacketHelper, which makes TodayAwardErrorConsumer show -1 values; only a parsed object
        // is emitted.
        if (apiResult == null || !apiResult.isSuccess() || apiResult.getData() == null) {
            PacketHelper.emitError("requestTodayFriendAward failed!", e);
        } else {
            ((Emitter) e).onNext(apiResult.getData());
            e.onComplete();
        }
    }
}
