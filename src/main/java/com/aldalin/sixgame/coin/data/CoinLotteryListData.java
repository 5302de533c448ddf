/*
 * Wraps the lottery item list from a CoinLotteryListResponse, in the form that
 * ICoinLotteryBridge.setCoinLotteryList receives.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 金币彩票配置
 */
public class CoinLotteryListData implements IPBParse<CoinLotteryListData> {

    public List<LotteryItem> lotteryItems;

    @Override
    public CoinLotteryListData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoinLottery.CoinLotteryListResponse)) {
            return null;
        }

        NewProductCoinLottery.CoinLotteryListResponse response = (NewProductCoinLottery.CoinLotteryListResponse) data[0];
        // Conversion is delegated to LotteryItem.fromPbArray. Parsing fills this instance and
        // returns it, or returns null if data[0] is not a list response.
        lotteryItems = LotteryItem.fromPbArray(response.lotteryItem);

        return this;
    }

    @Override
    public ArrayList<CoinLotteryListData> parsePbArray(Object... data) {
        return null;
    }
}
