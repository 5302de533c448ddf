/*
 * Blocking source that sends a Game.Coin.Flow.List request for one coin type and offset, and
 * parses the reply into a CoinFlowList. It emits that list once and completes, or signals an
 * error. It runs on whatever scheduler CoinFlowPresenter subscribes it on.
 */
package com.aldalin.sixgame.coin.presenter;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.coin.response.CoinFlowList;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class CoinFlowSource implements ObservableOnSubscribe<CoinFlowList> {
    final int coinType;
    final String offset;

    CoinFlowSource(CoinFlowPresenter presenter, int coinType, String offset) {
        this.coinType = coinType;
        this.offset = offset;
    }

    @Override
    public void subscribe(ObservableEmitter<CoinFlowList> emitter) {
        // Blocks until the request returns.
        GlobalPBParseResponse result = requestCoinFlow(coinType, offset);
        // If the subscriber was disposed while the request was blocking, nothing is emitted, and
        // the result is dropped.
        if (emitter.isDisposed()) {
            return;
        }
        // A null result, an unsuccessful status or missing data all take the error path, which
        // CoinFlowErrorConsumer turns into a null page for the view.
        if (result != null && result.isSuccess() && result.getData() != null) {
            emitter.onNext((CoinFlowList) result.getData());
            emitter.onComplete();
        } else {
            PacketHelper.emitError("requestCoinFlow failed!", emitter);
        }
    }

    private GlobalPBParseResponse requestCoinFlow(int coinType, String offset) {
        // Only coinType and offset are set on the request.
        NewProductCoin.GameCoinFlowListRequest request = new NewProductCoin.GameCoinFlowListRequest();
        request.coinType = coinType;
        request.offset = offset;
        PacketData requestData = PacketHelper.createPacketData("Game.Coin.Flow.List");
        // The buffer is sized from the request's serialized size and is passed to sendRequest
        // together with the packet.
        byte[] array = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, array, 0, array.length,
                        requestData, array, requestData, 10000),
                CoinFlowList.class, NewProductCoin.GameCoinFlowListResponse.class,
                true);
    }
}
