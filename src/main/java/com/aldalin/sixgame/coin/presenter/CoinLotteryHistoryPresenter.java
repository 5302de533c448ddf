/*
 * Loads the user's lottery win history one page at a time. getLotteryHistoryList runs the CoinBiz
 * call on the network scheduler, delivers the result to the view bridge on the main thread, and
 * stops when the bound Activity is destroyed. isLoadingData is set before each request and cleared
 * in either callback, and isLoadingHistoryData exposes it.
 */
package com.aldalin.sixgame.coin.presenter;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryHistoryBridge;
import com.aldalin.sixgame.coin.data.CoinMyLotteryHistoryData;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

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
        // Set on the calling thread before subscribing. If the Activity is destroyed before a
        // result arrives, neither callback runs and the flag stays true.
        isLoadingData = true;
        Observable.create(new ObservableOnSubscribe<CoinMyLotteryHistoryData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CoinMyLotteryHistoryData> emitter) {
                // A blocking call made on the network thread; offset is passed through unchanged.
                CoinMyLotteryHistoryData data = (CoinMyLotteryHistoryData) CoinBiz.getCoinMyLotteryHistory(offset).getData();
                if(data != null && !emitter.isDisposed()){
                    emitter.onNext(data);
                    emitter.onComplete();
                }else if (!emitter.isDisposed()){
                    // A null result becomes an error. This bare Throwable has a null message, and
                    // that null is what the error consumer logs.
                    emitter.onError(new Throwable());
                }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(mViewBridge.myBindUntilEvent(
                ActivityEvent.DESTROY)).subscribe(new Consumer<CoinMyLotteryHistoryData>() {
            @Override
            public void accept(CoinMyLotteryHistoryData data) throws Exception {
                isLoadingData = false;
                mViewBridge.setLotteryHistory(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isLoadingData = false;
                Logger.logError(TAG, throwable.getMessage());
            }
        });
    }

    public boolean isLoadingHistoryData() {
        return isLoadingData;
    }

}
