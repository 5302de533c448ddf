/*
 * Drives the lottery list screen. getLotteryList fetches the list and hands it to the bridge.
 * participateLottery places a bet and passes the returned data, with the row position, back to the
 * bridge so that row can refresh. startRefreshWithIntervalTime reruns getLotteryList on a timer.
 * Each request runs on the network scheduler, reports on the main thread and is disposed when the
 * bound Activity is destroyed. The two add...Point methods only send statistics events.
 */
package com.aldalin.sixgame.coin.presenter;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryBridge;
import com.aldalin.sixgame.coin.data.CoinLotteryBetData;
import com.aldalin.sixgame.coin.data.CoinLotteryListData;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
        Logger.logDebug(TAG, "getLotteryList");
        // Each call builds a new, independent request with no in-flight guard, so a timer tick can
        // start a fetch while an earlier one is still running.
        Observable.create(new ObservableOnSubscribe<CoinLotteryListData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CoinLotteryListData> emitter) {
                // A null result from CoinBiz becomes onError with a message-less Throwable, so the
                // logged error text is null.
                CoinLotteryListData data = (CoinLotteryListData) CoinBiz.getCoinLotteryList().getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    emitter.onError(new Throwable());
                }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).subscribe(new Consumer<CoinLotteryListData>() {
            @Override
            public void accept(CoinLotteryListData data) throws Exception {
                mViewBridge.setCoinLotteryList(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logError(TAG, throwable.getMessage());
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
        Observable.create(new ObservableOnSubscribe<CoinLotteryBetData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CoinLotteryBetData> emitter) {
                // The bet request sends both ids. position is not sent; it is only captured so the
                // success callback can tell the bridge which row to update.
                CoinLotteryBetData data = (CoinLotteryBetData) CoinBiz.getCoinLotteryBetData(lotteryId, lotteryRoomId).getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    emitter.onError(new Throwable());
                }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).subscribe(new Consumer<CoinLotteryBetData>() {
            @Override
            public void accept(CoinLotteryBetData data) throws Exception {
                // Only a non-null bet result reaches this point. On failure the error is logged
                // and the row is left as it was.
                mViewBridge.refreshLotteryItem(data, position);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logError(TAG, throwable.getMessage());
            }
        });
    }

    public void startRefreshWithIntervalTime(int intervalMs){
        // The first tick fires immediately because the initial delay is 0, then one fires every
        // intervalMs. With 5000, ticks arrive at 0, 5 and 10 seconds and so on, and each starts a
        // fresh getLotteryList. The timer never completes on its own and stops only when the
        // DESTROY event disposes it.
        Observable.interval(0L, intervalMs, TimeUnit.MILLISECONDS).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(
                mViewBridge.myBindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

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

    /**
     * Sends the action code as a string under "action" with event name LOTTERY_PAGE; for example,
     * action 3 sends {"action":"3"}.
     */
    public void addLotteryPagePoint(int action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        // 抽奖页面打点
        Statistics.onEvent("LOTTERY_PAGE", params);
    }

    /**
     * The three numbers are converted to decimal strings, and lotteryId is stored as given,
     * including null, which HashMap accepts.
     */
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
