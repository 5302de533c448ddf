package com.aldalin.sixgame.coin.bridge;

import com.aldalin.sixgame.coin.data.CoinWithdrawInfoResponseData;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * desc: 提取游戏币相关接口
 */
public interface IWithdrawBridge {

    /**
     * 填充提取的游戏数据
     *
     * @param coinWithdrawInfoResponseData 提取币数据
     */
    void onFetchWithdrawInfo(CoinWithdrawInfoResponseData coinWithdrawInfoResponseData);

    /**
     * 为了不让外层import rxlifecycle2,暴露lifecycleTransformer用于自动rx取消监听
     *
     * @return 和{@link com.trello.rxlifecycle2.components.support.RxFragment#bindUntilEvent(Object)}
     * 功能类似,只不过返回的是RxActivity的transformer
     */
    LifecycleTransformer<CoinWithdrawInfoResponseData> bindUntilEvent();

}
