package com.aldalin.sixgame.coin.bridge;

import com.aldalin.sixgame.coin.data.CoinLotteryBetData;
import com.aldalin.sixgame.coin.data.CoinLotteryListData;
import com.aldalin.sixgame.core.rx.IActivityBindLifecycle;

/**
 * desc: 金币彩票页相关接口
 */
public interface ICoinLotteryBridge extends IActivityBindLifecycle {

    /**
     * 刷新Lottery item
     * @param betData 挂载的数据
     * @param mountPosition 挂载的位置
     */
    void refreshLotteryItem(CoinLotteryBetData betData, int mountPosition);

    /**
     * 填充彩票数据到UI
     * @param listData 配置数据
     */
    void setCoinLotteryList(CoinLotteryListData listData);
}
