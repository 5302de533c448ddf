/*
 * Clears a client-side badge on the network scheduler, then tells the view bridge, on the main
 * thread, to finish the result Activity. The chain is bound to the Activity's DESTROY event, so if
 * the Activity is destroyed first, the finish call is skipped. An exception from the badge call
 * goes to the error consumer and is only logged, which leaves the Activity open.
 */
package com.aldalin.sixgame.coin.presenter;

import app.log.Logger;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryResultBridge;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CoinLotteryResultPresenter {

    private static final String TAG = "CoinLotteryResultPresenter";

    private ICoinLotteryResultBridge mViewBridge;

    public CoinLotteryResultPresenter(ICoinLotteryResultBridge bridge){
        mViewBridge = bridge;
    }

    /**
     * 清理抽奖结果badge，然后finish抽奖结果页面
     */
    public void clearLotteryResultBadgeAndFinish(){
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                // 清理抽奖结果页面红点
                BadgeManager.getInstance().clearClientBadge(2);
                // The emitted object is only a signal: its value is never read, and its arrival is
                // what triggers finishActivity.
                emitter.onNext(new Object());
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(
                mViewBridge.myBindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mViewBridge.finishActivity();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logError(TAG, throwable.getMessage());
            }
        });
    }
}
