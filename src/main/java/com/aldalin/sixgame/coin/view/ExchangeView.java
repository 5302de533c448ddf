package com.aldalin.sixgame.coin.view;

import com.aldalin.sixgame.coin.response.CoinExchangeInfo;
import com.aldalin.sixgame.coin.response.CoinExchangeResponse;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The screen that CoinExchangePresenter reports to.
 */
public interface ExchangeView {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onWalletInfoLoaded(CoinExchangeInfo result);

    void onApplyExchangeSucc(CoinExchangeResponse result);

    void onWithdrawResult(CoinWithdrawInfo withdrawResult);
}
