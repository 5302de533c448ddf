package com.aldalin.sixgame.coin.bridge;

import com.aldalin.sixgame.coin.data.CoinExchangeResponseData;
import com.aldalin.sixgame.coin.data.CoinFlowItem;
import com.aldalin.sixgame.coin.data.GameCoinBannerListData;
import com.aldalin.sixgame.coin.data.GameCoinExchangeTipsData;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * desc: 我的钱包 Activity Bridge接口
 */
public interface IMyWalletBridge {

    /**
     * 填充游戏币流水
     * @param coinFlowItems 流水list
     * @param nextOffset 游标
     * @param flag 标记
     */
    void onFetchCoinFlow(List<CoinFlowItem> coinFlowItems, String nextOffset, int flag);

    /**
     * apply coin -> money exchange成功
     *
     * @param data 业务数据 即: {@link NewProductCoin.GameCoinExchangeApplyResponse}
     */
    void onApplyExchangeSucc(CoinExchangeResponseData data);

    /**
     * 设置 金币banner
     *
     * @param data 业务数据,即 {@link NewProductCoin.GameCoinBannerListResponse}
     */
    void setCoinBannerList(GameCoinBannerListData data);

    /**
     * 显示apply coin -> money exchange过度dialog, 结果需要在dialog中check
     *
     * @param data 业务数据 即: {@link NewProductCoin.GameCoinExchangeTipsResponse}
     */
    void setExchangeCoinDialogData(GameCoinExchangeTipsData data);

    /**
     * 为了不让外层import rxlifecycle2,暴露lifecycleTransformer用于自动rx取消监听
      * @return 和{@link com.trello.rxlifecycle2.components.support.RxFragment#bindUntilEvent(Object)}
     * 功能类似,只不过返回的是RxActivity的transformer
     */
    LifecycleTransformer bindUntilEvent();
}
