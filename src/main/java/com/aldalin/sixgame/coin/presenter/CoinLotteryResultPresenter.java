package com.aldalin.sixgame.coin.presenter;

import com.kwai.chat.components.mylogger.MyLog;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryResultBridge;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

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
        n.a(new p<Object>() {
            @Override
            public void subscribe(o<Object> emitter) {
                // 清理抽奖结果页面红点
                BadgeManager.getInstance().clearClientBadge(2);
                emitter.onNext(new Object());
            }
        }).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(
                mViewBridge.myBindUntilEvent(ActivityEvent.DESTROY)).a(new g<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mViewBridge.finishActivity();
            }
        }, new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyLog.e(TAG, throwable.getMessage());
            }
        });
    }
}
