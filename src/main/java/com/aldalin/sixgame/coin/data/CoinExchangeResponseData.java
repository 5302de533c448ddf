/*
 * Carries the result of a coin-to-money exchange request, filled from a
 * GameCoinExchangeApplyResponse by parsePb.
 */
package com.aldalin.sixgame.coin.data;

import android.support.annotation.NonNull;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * desc: 游戏币兑换接口返回
 */
public class CoinExchangeResponseData implements IPBParse<CoinExchangeResponseData> {
    public String exchangeNumber;
    public long subCoinAmount;
    public long addMoneyAmount;

    @NonNull
    @Override
    public String toString() {
        return "CoinExchangeResponse" +
                " -- No." + exchangeNumber +
                "  coin " + subCoinAmount +
                " -> money " + addMoneyAmount;
    }

    @Override
    public ArrayList<CoinExchangeResponseData> parsePbArray(Object... data) {
        return null;
    }

    /**
     * Only data[0] is read. On a matching response the fields are overwritten on this instance and
     * the same instance is returned, so reusing one object replaces its previous contents.
     * Otherwise null is returned and nothing changes.
     */
    @Override
    public CoinExchangeResponseData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinExchangeApplyResponse)) {
            return null;
        }

        NewProductCoin.GameCoinExchangeApplyResponse response = (NewProductCoin.GameCoinExchangeApplyResponse) data[0];
        exchangeNumber = response.exchangeNo;
        subCoinAmount = response.subCoinAmount;
        addMoneyAmount = response.addMoneyAmount;

        return this;
    }
}
