package com.aldalin.sixgame.coin.presenter;

import android.support.annotation.NonNull;

import com.kwai.chat.components.mylogger.MyLog;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryBridge;
import com.aldalin.sixgame.coin.data.CoinLotteryBetData;
import com.aldalin.sixgame.coin.data.CoinLotteryListData;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;
import io.reactivex.s;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CoinLotteryPresenter {

    private static final String TAG = "CoinLotteryPresenter";

    private ICoinLotteryBridge mViewBridge;

    public CoinLotteryPresenter(ICoinLotteryBridge bridge){
        mViewBridge = bridge;
    }

    /**
     * 获得抽奖列表数据
     */
    public void getLotteryList(){
        MyLog.d(TAG, "getLotteryList");
        n.a(new p<CoinLotteryListData>() {
            @Override
            public void subscribe(@NonNull o<CoinLotteryListData> emitter) {
                CoinLotteryListData data = (CoinLotteryListData) CoinBiz.getCoinLotteryList().getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    emitter.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).a(new g<CoinLotteryListData>() {
            @Override
            public void accept(CoinLotteryListData data) throws Exception {
                mViewBridge.setCoinLotteryList(data);
            }
        }, new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyLog.e(TAG, throwable.getMessage());
            }
        });
    }

    /**
     *
     * @param lotteryId 抽奖id
     * @param lotteryRoomId
     * @param position 在列表中的位置
     */
    public void participateLottery(final String lotteryId, final String lotteryRoomId, final int position){
        n.a(new p<CoinLotteryBetData>() {
            @Override
            public void subscribe(@NonNull o<CoinLotteryBetData> emitter) {
                CoinLotteryBetData data = (CoinLotteryBetData) CoinBiz.getCoinLotteryBetData(lotteryId, lotteryRoomId).getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    emitter.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).a(new g<CoinLotteryBetData>() {
            @Override
            public void accept(CoinLotteryBetData data) throws Exception {
                mViewBridge.refreshLotteryItem(data, position);
            }
        }, new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyLog.e(TAG, throwable.getMessage());
            }
        });
    }

    public void startRefreshWithIntervalTime(int intervalMs){
        n.a(0L, intervalMs, TimeUnit.MILLISECONDS).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(
                mViewBridge.myBindUntilEvent(ActivityEvent.DESTROY)).subscribe(new s() {
            @Override
            public void onSubscribe(io.reactivex.disposables.b_2 d) {

            }

            @Override
            public void onNext(Object o) {
                getLotteryList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addLotteryPagePoint(int action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        // 抽奖页面打点
        Statistics.onEvent("LOTTERY_PAGE", params);
    }

    public void addLotteryJoinPoint(long time, String lotteryId, long bonus, long bet) {
        HashMap<String, String> params = new HashMap<>();
        // 点击抽奖的时间
        params.put("time", String.valueOf(time));
        // 抽奖lotteryId
        params.put("lotteryId", lotteryId);
        // 点击抽奖的奖池
        params.put("bonus", String.valueOf(bonus));
        // 点击抽奖的下注
        params.put("bet", String.valueOf(bet));
        // 抽奖所有字段打点
        Statistics.onEvent("LOTTERY_JOIN", params);
    }
}
