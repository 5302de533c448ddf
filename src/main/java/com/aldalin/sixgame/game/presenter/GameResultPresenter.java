/*
 * Backs the game result page through IGameResultBridge. It fetches the result for a game and room,
 * lets the player pick up coins (optionally after watching an ad), and sends page and ad-entry
 * statistics. Results can also arrive as a sticky event bus push, so a result posted before this
 * presenter registers is still delivered. Account changes are stored and applied only once the
 * link can send, and ad-finish events are passed on to the view. The constructor registers with
 * the event bus, and destroy must be called to unregister.
 */
package com.aldalin.sixgame.game.presenter;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.bridge.IGameResultBridge;
import com.aldalin.sixgame.game.data.ArenaGameResult;
import com.aldalin.sixgame.game.data.GamePickCoinResult;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameResultPushEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.annotations.NonNull;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameResultPresenter {
    private static final String TAG = "GameResultPresenter";

    private IGameResultBridge mViewBridge;
    /**
     * Holds the latest login or logout event that has not yet been applied; it is cleared once
     * handled on a usable link.
     */
    private MyAccountStatusChangedEvent myAccountStatusChangedEvent;

    public GameResultPresenter(IGameResultBridge gameResultBridge) {
        mViewBridge = gameResultBridge;
        EventBusHelper.register2(this);
    }

    public void addAdvEnterClickPoint(String gameId, ArenaGameResult arenaGameResult) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "game_result");
        map.put("game_id", gameId);
        // arena_id is added only for arena results; the other statistics methods follow the same
        // rule.
        if (arenaGameResult != null) {
            map.put("arena_id", arenaGameResult.arenaId);
        }
        Statistics.onEvent("ADV_ENTRY_CLICK", map);
    }

    public void addAdvEnterShowPoint(String gameId, ArenaGameResult arenaGameResult) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "game_result");
        map.put("game_id", gameId);
        if (arenaGameResult != null) {
            map.put("arena_id", arenaGameResult.arenaId);
        }
        Statistics.onEvent("ADV_ENTRY_SHOW", map);
    }

    public void addGameResultPagePoint(int gameResultAction, int gameResultResult, String gameId, ArenaGameResult arenaGameResult) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", String.valueOf(gameResultAction));
        map.put("result", String.valueOf(gameResultResult));
        map.put("game_id", gameId);
        if (arenaGameResult != null) {
            map.put("arena_id", arenaGameResult.arenaId);
        }
        Statistics.onEvent("GAME_RESULT_PAGE", map);
    }

    public void addGameResultPageShowPoint(int gameResultResult, boolean isAnonymous, String gameId, ArenaGameResult arenaGameResult) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", String.valueOf(gameResultResult));
        map.put("anonymous", String.valueOf(isAnonymous));
        map.put("game_id", gameId);
        if (arenaGameResult != null) {
            map.put("arena_id", arenaGameResult.arenaId);
            // Ad-free replay is sent as 1 when adGameAgain is true and as 2 otherwise; the key is
            // absent for results that are not from an arena.
            if (arenaGameResult.adGameAgain) {
                map.put("ad_free_again", String.valueOf(1));
            } else {
                map.put("ad_free_again", String.valueOf(2));
            }
        }
        Statistics.onEvent("GAME_RESULT_PAGE_SHOW", map);
    }

    public void destroy() {
        EventBusHelper.unregister2(this);
    }

    // 获取游戏结果页信息
    public void getGameResult(final String GameId, final String roomId) {
        n.a(new p<GameResult>() {
            @Override
            public void subscribe(@NonNull o<GameResult> emitter) {
                // A null result, or an exception from the request, goes to the error path. That
                // path closes the page and shows the game_require_game_result_error toast.
                GameResult gameResult = (GameResult) GameBiz.getGameResult(GameId, roomId).getData();

                if (gameResult != null && !emitter.isDisposed()) {
                    emitter.onNext(gameResult);
                    emitter.onComplete();
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(mViewBridge.myBindUntilEvent(FragmentEvent.DESTROY))
                .a(new g<GameResult>() {
                    @Override
                    public void accept(GameResult gameResult) {
                        // If the view throws while showing the result, the page is closed as it
                        // would be after a failed request, but without the toast.
                        try {
                            mViewBridge.setGameResult(gameResult);
                        } catch (Exception ex) {
                            Logger.logError(TAG, ex.getMessage());
                            mViewBridge.closePageAndGetCoinLotteryResult();
                        }
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.logError(TAG, "getGameResult error");
                        mViewBridge.closePageAndGetCoinLotteryResult();
                        AppBizUtils.showToastShort(AppContext.getContext().getResources().getString(R.string.game_require_game_result_error));
                    }
                });
    }

    // 游戏结果页推送的event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameResultPushEvent event) {
        Logger.logError(TAG, "GameResultPushEvent");
        if (event == null) {
            return;
        }
        // The event is delivered as sticky, so it is removed after use to keep it from reaching a
        // later subscriber again.
        mViewBridge.setGameResult(event.getGameResult());
        EventBusHelper.removeSticky(event);
    }

    public void pickGameCoin(GameResult gameResult) {
        // Plain pickup with no ad: finishViewedAd is false, the ids are 0 and empty, and the watch
        // time is 0.
        pickGameCoin(gameResult, false, 0, "", 0);
    }

    //拾取游戏币
    public void pickGameCoin(final GameResult gameResult, final boolean finishViewedAd, final int advertiserId, final String adItemId, final int durationWatchAd) {
        // gameResult is dereferenced at once, so it must not be null.
        Logger.logError(TAG, "pickGameCoin. gameId:" + gameResult.getGameId() + " roomId:" + gameResult.getRoomId());
        n.a(new p<GamePickCoinResult>() {
            @Override
            public void subscribe(@NonNull o<GamePickCoinResult> emitter) {
                GamePickCoinResult gamePickCoinResult = (GamePickCoinResult) GameBiz.pickGameCoin(gameResult, finishViewedAd, advertiserId, adItemId, durationWatchAd).getData();
                // A null pickup result, or an exception from the request, closes the page through
                // the bridge without any toast.
                if (gamePickCoinResult != null && !emitter.isDisposed()) {
                    emitter.onNext(gamePickCoinResult);
                    emitter.onComplete();
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(mViewBridge.myBindUntilEvent(FragmentEvent.DESTROY))
                .a(new g<GamePickCoinResult>() {
                    @Override
                    public void accept(GamePickCoinResult gamePickCoinResult) {
                        mViewBridge.showWithGamePickCoinResult(gamePickCoinResult);
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.logError(TAG, "pickGameCoin error");
                        mViewBridge.closePageAndGetCoinLotteryResult();
                    }
                });
    }

    // 登录/登出的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountStatusChangedEvent event) {
        // Only the latest event is kept; an earlier one is overwritten if it has not been applied
        // yet.
        myAccountStatusChangedEvent = event;
    }

    // 网络重连的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        if (myAccountStatusChangedEvent != null) {
            if (KwaiLinkClientManager.getInstance().isSendAvailableState()) {
                // Passes true to setAfterLogin only when the user id is unchanged and the new
                // account is not a visitor. Any other change, such as switching users or becoming
                // a visitor, passes false. The stored event is used up only once the link can
                // send, so a change seen while offline is applied on reconnect.
                if (myAccountStatusChangedEvent.oldInfo.getUserId() == myAccountStatusChangedEvent.newInfo.getUserId() && !myAccountStatusChangedEvent.newInfo.isVisitor()) {
                    mViewBridge.setAfterLogin(true);
                } else {
                    mViewBridge.setAfterLogin(false);
                }
                myAccountStatusChangedEvent = null;
            }
        }
    }

    // 看完广告并关闭广告后获取结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdsFinishEvent event) {
        // closeType 1 reports the ad as watched, and every other value reports it as not watched;
        // adType is passed through in both cases.
        if (event.closeType == 1) {
            mViewBridge.setAfterWatchAd(true, event.adType);
        } else {
            mViewBridge.setAfterWatchAd(false, event.adType);
        }
    }

}
