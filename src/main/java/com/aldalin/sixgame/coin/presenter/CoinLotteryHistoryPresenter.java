package com.aldalin.sixgame.coin.presenter;

import android.support.annotation.NonNull;

import com.kwai.chat.components.mylogger.MyLog;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryHistoryBridge;
import com.aldalin.sixgame.coin.data.CoinMyLotteryHistoryData;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

public class CoinLotteryHistoryPresenter {

    private static final String TAG = "CoinLotteryHistoryPresenter";

    private ICoinLotteryHistoryBridge mViewBridge;

    private boolean isLoadingData = false;

    public CoinLotteryHistoryPresenter(ICoinLotteryHistoryBridge bridge){
        mViewBridge = bridge;
    }

    /**
     * 获得获奖历史数据
     */
    public void getLotteryHistoryList(final String offset){
        isLoadingData = true;
        n.a(new p<CoinMyLotteryHistoryData>() {
            @Override
            public void subscribe(@NonNull o<CoinMyLotteryHistoryData> emitter) {
                CoinMyLotteryHistoryData data = (CoinMyLotteryHistoryData) CoinBiz.getCoinMyLotteryHistory(offset).getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    emitter.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).a(new g<CoinMyLotteryHistoryData>() {
            @Override
            public void accept(CoinMyLotteryHistoryData data) throws Exception {
                isLoadingData = false;
                mViewBridge.setLotteryHistory(data);
            }
        }, new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isLoadingData = false;
                MyLog.e(TAG, throwable.getMessage());
            }
        });
    }

    public boolean isLoadingHistoryData() {
        return isLoadingData;
    }

}
