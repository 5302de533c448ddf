/*
 * Source that fetches withdraw info through CoinWithdrawUtils.getWithdrawInfo and emits it once as
 * CoinWithdrawInfo, or signals an error when the call fails or returns no data.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.CoinWithdrawUtils;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class ExchangeQuerySource implements ObservableOnSubscribe<CoinWithdrawInfo> {
    ExchangeQuerySource(CoinExchangePresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<CoinWithdrawInfo> emitter) {
        GlobalPBParseResponse result = CoinWithdrawUtils.getWithdrawInfo();
        // If the subscriber was disposed during the fetch, nothing is sent.
        if (emitter.isDisposed()) {
            return;
        }
        // Success needs both a successful status and data; otherwise the error path is taken.
        if (result.isSuccess() && result.getData() != null) {
            emitter.onNext((CoinWithdrawInfo) result.getData());
            emitter.onComplete();
        } else {
            PacketHelper.emitError("requestExchangeInfo failed!", emitter);
        }
    }
}
