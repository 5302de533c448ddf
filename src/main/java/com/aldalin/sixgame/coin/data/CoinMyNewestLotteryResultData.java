/*
 * Holds the user's newest lottery result from a CoinMyNewestLotteryResultResponse: a flag saying
 * whether one exists, and the result itself.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * desc: 我的最新彩票开奖结果
 */
public class CoinMyNewestLotteryResultData implements IPBParse<CoinMyNewestLotteryResultData> {
    public boolean hasNewest;
    public LotteryResultData newestResult;

    @Override
    public CoinMyNewestLotteryResultData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoinLottery.CoinMyNewestLotteryResultResponse)) {
            return null;
        }
        NewProductCoinLottery.CoinMyNewestLotteryResultResponse result = (NewProductCoinLottery.CoinMyNewestLotteryResultResponse) data[0];
        // The flag and the result are copied independently. newestResult is converted by
        // LotteryResultData.parsePb without first checking hasNewest.
        hasNewest = result.hasNewest;
        newestResult = LotteryResultData.parsePb(result.newestResult);
        return this;
    }

    @Override
    public ArrayList<CoinMyNewestLotteryResultData> parsePbArray(Object... data) {
        return null;
    }
}
