/*
 * Holds what the withdraw flow needs, parsed from a GameCoinWithdrawInfoGetResponse: available and
 * processing amounts, the offered withdraw amounts, an account group key and provider ids.
 * IWithdrawBridge.onFetchWithdrawInfo receives it.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 提取金币接口返回
 */
public class CoinWithdrawInfoResponseData implements IPBParse<CoinWithdrawInfoResponseData> {
    public long availableAmount;
    public long processingAmount;
    public List<CoinWithdrawItem> withdrawList;
    public String accountGroupKey;
    public int[] providers; //服务商


    @Override
    public CoinWithdrawInfoResponseData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinWithdrawInfoGetResponse)) {
            return null;
        }
        NewProductCoin.GameCoinWithdrawInfoGetResponse response = (NewProductCoin.GameCoinWithdrawInfoGetResponse) data[0];

        availableAmount = response.availableAmount;
        processingAmount = response.processingAmount;
        // withdrawList is null when no withdraw items come back. providers is assigned the
        // response's array reference itself, so both share one array.
        withdrawList = CoinWithdrawItem.fromPbArray(response.withdrawItem);
        accountGroupKey = response.accountGroupKey;
        providers = response.provider;

        return this;
    }

    @Override
    public ArrayList<CoinWithdrawInfoResponseData> parsePbArray(Object... data) {
        return null;
    }

}
