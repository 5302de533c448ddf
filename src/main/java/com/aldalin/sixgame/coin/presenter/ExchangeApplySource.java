/*
 * Blocking source that sends a Game.Coin.Exchange.Apply request carrying the ticket's number, and
 * parses the reply into a CoinExchangeResponse. It emits that reply once and completes, or signals
 * an error through PacketHelper.emitError.
 */
package com.aldalin.sixgame.coin.presenter;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.coin.response.CoinExchangeResponse;
import com.aldalin.sixgame.coin.response.CoinExchangeTicket;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class ExchangeApplySource implements ObservableOnSubscribe<CoinExchangeResponse> {
    final CoinExchangeTicket applyRequest;

    ExchangeApplySource(CoinExchangePresenter presenter, CoinExchangeTicket applyRequest) {
        this.applyRequest = applyRequest;
    }

    @Override
    public void subscribe(ObservableEmitter<CoinExchangeResponse> emitter) {
        // Blocks until the request returns, on the scheduler chosen by CoinExchangePresenter.
        GlobalPBParseResponse result = applyExchange(applyRequest);
        // If the subscriber was disposed during the request, no signal is sent.
        if (emitter.isDisposed()) {
            return;
        }
        // The response is emitted only when the result is present, successful and carries data.
        // Any other case becomes an error, which ExchangeApplyErrorConsumer only logs.
        if (result != null && result.isSuccess() && result.getData() != null) {
            emitter.onNext((CoinExchangeResponse) result.getData());
            emitter.onComplete();
        } else {
            PacketHelper.emitError("applyExchange failed", emitter);
        }
    }

    /**
     * A null ticket throws here, and RxJava's create operator routes that exception to the error
     * consumer.
     */
    private GlobalPBParseResponse applyExchange(CoinExchangeTicket ticket) {
        NewProductCoin.GameCoinExchangeApplyRequest request = new NewProductCoin.GameCoinExchangeApplyRequest();
        request.ticketNo = ticket.ticketNo;
        PacketData requestData = PacketHelper.createPacketData("Game.Coin.Exchange.Apply");
        // The buffer is sized from the serialized request and is passed to sendRequest with the
        // packet.
        byte[] array = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, array, 0, array.length,
                        requestData, array, requestData, 10000),
                CoinExchangeResponse.class, NewProductCoin.GameCoinExchangeApplyResponse.class,
                true);
    }
}
