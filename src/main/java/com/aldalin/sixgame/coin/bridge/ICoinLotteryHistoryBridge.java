package com.aldalin.sixgame.coin.bridge;

import com.aldalin.sixgame.coin.data.CoinMyLotteryHistoryData;
import com.aldalin.sixgame.core.rx.IActivityBindLifecycle;

/**
 * desc: 金币中奖记录相关的接口
 */
public interface ICoinLotteryHistoryBridge extends IActivityBindLifecycle {

    /**
     * 设置中奖纪录列表数据
     * @param historyData 业务数据
     */
    void setLotteryHistory(CoinMyLotteryHistoryData historyData);
}
