/*
 * Holds the result of placing a lottery bet, filled from a CoinLotteryBetResponse: the resulting
 * lottery item, whether the bet went into a new room, and a tip text.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * desc: 投注金币彩票
 */
public class CoinLotteryBetData implements IPBParse<CoinLotteryBetData> {

    public LotteryItem lotteryItem;
    public boolean betInNewRoom;
    public String tips;


    @Override
    public CoinLotteryBetData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoinLottery.CoinLotteryBetResponse)) {
            return null;
        }
        NewProductCoinLottery.CoinLotteryBetResponse betResponse = (NewProductCoinLottery.CoinLotteryBetResponse) data[0];
        // The item is converted through LotteryItem.fromPb. This instance is filled in place and
        // returned, and null comes back when data[0] is not a bet response.
        lotteryItem = LotteryItem.fromPb(betResponse.lotteryItem);
        betInNewRoom = betResponse.betInNewRoom;
        tips = betResponse.tips;
        return this;
    }

    @Override
    public ArrayList<CoinLotteryBetData> parsePbArray(Object... data) {
        return null;
    }
}
