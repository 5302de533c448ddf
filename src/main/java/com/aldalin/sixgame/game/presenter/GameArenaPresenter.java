/*
 * Loads arena data and subscribes the user to an arena season for a view reached through
 * IGameArenaBridge, then reports the results back through the bridge. Each request runs on
 * RxHelper's network scheduler. The bridge is held weakly and checked again with isValid inside
 * every callback, because it may be gone by the time a request finishes. Each chain is also bound
 * to the bridge's activity DESTROY event.
 */
package com.aldalin.sixgame.game.presenter;

import android.text.TextUtils;

import app.context.AppContext;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.bridge.IGameArenaBridge;
import com.aldalin.sixgame.game.data.GameArenaData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

import java.lang.ref.WeakReference;

public class GameArenaPresenter {

    /**
     * Held weakly so that a pending request does not keep the view alive; get() may return null at
     * any point.
     */
    private WeakReference<IGameArenaBridge> mWeakReference;
    private boolean mSubscribing = false;


    public GameArenaPresenter(IGameArenaBridge bridge) {
        mWeakReference = new WeakReference<IGameArenaBridge>(bridge);
    }

    private boolean isValid() {
        return mWeakReference != null && mWeakReference.get() != null;
    }

    // 获取赛场信息
    public void getGameArenaData() {
        if (!isValid()) {
            return ;
        }
        n.a(new p<GlobalPBParseResponse<GameArenaData>>() {
            @Override
            public void subscribe(o<GlobalPBParseResponse<GameArenaData>> emitter) {
                // An exception thrown here reaches the Throwable consumer, which reports the
                // network_error string. A response that arrives but is not successful reports its
                // own message instead.
                emitter.onNext(GameBiz.getGameArenaList());
                emitter.onComplete();
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(mWeakReference.get().myBindUntilEvent(ActivityEvent.DESTROY))
                .a(new g<GlobalPBParseResponse<GameArenaData>>() {
                    @Override
                    public void accept(GlobalPBParseResponse<GameArenaData> gameArenaDataGlobalPBParseResponse) {
                        if (isValid()) {
                            if (gameArenaDataGlobalPBParseResponse.isSuccess()) {
                                mWeakReference.get().onGetArenaDataSuc(gameArenaDataGlobalPBParseResponse.getData());
                            } else {
                                mWeakReference.get().onGetArenaDataFailed(gameArenaDataGlobalPBParseResponse.getMsg());
                            }
                        }
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isValid()) {
                            mWeakReference.get().onGetArenaDataFailed(AppContext.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    // 订阅赛场
    public void subscribeGameArena(final String seasonId) {
        // Ignores the call while an earlier subscription request is still in flight, or when
        // seasonId is null or empty.
        if (!isValid() || mSubscribing || TextUtils.isEmpty(seasonId)) {
            return ;
        }
        mSubscribing = true;
        // The bridge's hashCode is passed to GameBiz together with the season id.
        final int activityUnicode = mWeakReference.get().hashCode();
        n.a(new p<GlobalRawResponse>() {
            @Override
            public void subscribe(o<GlobalRawResponse> emitter) {
                GlobalRawResponse response = GameBiz.subscribeGameArena(activityUnicode, seasonId);
                // Cleared on the worker thread as soon as the request returns, so a new
                // subscription can start even before this result is delivered.
                mSubscribing = false;
                // A null response emits nothing, so onSubscribeSuc is not called and no error is
                // raised.
                if (response != null) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(mWeakReference.get().myBindUntilEvent(ActivityEvent.DESTROY))
                .d(new g<GlobalRawResponse>() {
                    @Override
                    public void accept(GlobalRawResponse globalRawResponse) {
                        // Only a successful response is reported; a failed response is dropped
                        // without notice.
                        if (isValid() && globalRawResponse.isSuccess()) {
                            mWeakReference.get().onSubscribeSuc();
                        }
                    }
                });
    }

}
