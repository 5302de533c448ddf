package com.aldalin.sixgame.coin.bridge;

import com.aldalin.sixgame.core.rx.IActivityBindLifecycle;

/**
 * desc: 彩票结果页接口
 */
public interface ICoinLotteryResultBridge extends IActivityBindLifecycle {

    /**
     * 结束页面
     */
    void finishActivity();
}
