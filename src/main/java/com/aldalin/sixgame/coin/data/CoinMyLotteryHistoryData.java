/*
 * Holds one page of the user's lottery history, the entries plus a cursor for the next page, in
 * the form that ICoinLotteryHistoryBridge.setLotteryHistory receives.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 我的中奖纪录
 */
public class CoinMyLotteryHistoryData implements IPBParse<CoinMyLotteryHistoryData> {

    public List<LotteryHistoryItem> lotteryHistoryItems;
    public String nextOffset;

    @Override
    public CoinMyLotteryHistoryData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoinLottery.CoinMyLotteryHistoryResponse)) {
            return null;
        }

        NewProductCoinLottery.CoinMyLotteryHistoryResponse response = (NewProductCoinLottery.CoinMyLotteryHistoryResponse) data[0];
        // lotteryHistoryItems becomes null when the response carries no entries, since
        // LotteryHistoryItem.fromPbArray returns null for an empty array, while nextOffset is
        // copied as given.
        lotteryHistoryItems = LotteryHistoryItem.fromPbArray(response.lotteryHistoryItem);
        nextOffset = response.nextOffset;
        return this;
    }

    @Override
    public ArrayList<CoinMyLotteryHistoryData> parsePbArray(Object... data) {
        return null;
    }
}
