/*
 * Carries one LotteryResultData as the payload of the event sent after a draw-result push is
 * received; the constructor stores the reference as given.
 */
package com.aldalin.sixgame.coin.events;

import com.aldalin.sixgame.coin.data.LotteryResultData;

/**
 * 接到 开奖结果 push 后发送的事件
 */
public class CoinLotteryResultPushEvent {

    public LotteryResultData lotteryResultData; //push payload中携带的数据

    public CoinLotteryResultPushEvent(LotteryResultData data){
        lotteryResultData = data;
    }
}
