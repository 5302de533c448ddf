/*
 * Blocking source that sends an empty Game.Coin.Exchange.Info.Get request and parses the reply
 * into CoinExchangeInfo. It emits that info once and completes, or signals an error, which
 * ExchangeInfoErrorConsumer turns into a null callback.
 */
package com.aldalin.sixgame.coin.presenter;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.coin.response.CoinExchangeInfo;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class ExchangeInfoSource implements ObservableOnSubscribe<CoinExchangeInfo> {
    ExchangeInfoSource(CoinExchangePresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<CoinExchangeInfo> emitter) {
        // Blocks until the request returns.
        GlobalPBParseResponse result = requestExchangeInfo();
        // If the subscriber was disposed during the request, no signal is sent.
        if (emitter.isDisposed()) {
            return;
        }
        // A null result, an unsuccessful status or missing data all take the error path.
        if (result != null && result.isSuccess() && result.getData() != null) {
            emitter.onNext((CoinExchangeInfo) result.getData());
            emitter.onComplete();
        } else {
            PacketHelper.emitError("requestExchangeInfo failed!", emitter);
        }
    }

    private GlobalPBParseResponse requestExchangeInfo() {
        // No request fields are set; the command name alone selects the data.
        MessageNano request = new NewProductCoin.GameCoinExchangeInfoGetRequest();
        PacketData requestData = PacketHelper.createPacketData("Game.Coin.Exchange.Info.Get");
        // The buffer is sized from the request's serialized size and is handed to sendRequest.
        byte[] array = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, array, 0, array.length,
                        requestData, array, requestData, 10000),
                CoinExchangeInfo.class, NewProductCoin.GameCoinExchangeInfoGetResponse.class, false);
    }
}
