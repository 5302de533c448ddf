/*
 * Drives the game home screen through IGameHomeViewBridge. It loads the game list from
 * GameInfoCache and falls back to the server, and it loads banner items from the database once a
 * server list arrives. It also records click and banner statistics and reacts to event bus events
 * for download progress, finished downloads, balance changes and link state. The constructor
 * registers with the event bus, and destroy must be called to unregister. Each load runs on an
 * RxHelper scheduler and is bound to the bridge's fragment DESTROY event. gameHomePreStartInfo,
 * shared with callers through its getter, decides whether a finished download starts a game
 * automatically.
 */
package com.aldalin.sixgame.game.presenter;

import android.app.Activity;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.core.audio.MyMediaPlayer;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.bridge.IGameHomeViewBridge;
import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.GameHomePreStartInfo;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GameListBannerItem;
import com.aldalin.sixgame.game.event.GameDownloadProgressChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;
import com.aldalin.sixgame.game.mgr.GameManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.a.b.b_2;
import io.reactivex.annotations.NonNull;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameHomePresenter {

    private static final String TAG = "GameHomePresenter";
    /**
     * Asset path of the click sound that clickGameInfo plays.
     */
    private static final String PATH_SOUND_CLICK = "assets/sound/game_home_item_click.mp3";

    private IGameHomeViewBridge mViewBridge;
    private GameHomePreStartInfo gameHomePreStartInfo = new GameHomePreStartInfo();
    // 是否在网络恢复后从服务器刷新游戏列表
    private boolean isRefreshDataFromServerAtOnce = true;

    public GameHomePresenter(IGameHomeViewBridge viewBridge) {
        mViewBridge = viewBridge;
        EventBusHelper.register2(this);
    }

    /**
     * Collects the ids of the non-null games into a set, so duplicates collapse, and passes them
     * to the view in one call. A null or empty list, or a missing bridge, does nothing. Example:
     * games A, A and null give the set {A}.
     */
    private void updateDownloadProgress(List<GameInfo> gameInfos) {
        if (gameInfos != null && !gameInfos.isEmpty()) {
            Set<String> gameIds = new HashSet<String>(gameInfos.size());
            for (GameInfo game : gameInfos) {
                if (game != null) {
                    gameIds.add(game.getGameId());
                }
            }

            if (mViewBridge != null) {
                mViewBridge.updateDownloadProgress(gameIds);
            }
        }
    }

    /**
     * 运营位统计
     */
    public void addGameBannerItemPoint(int type, int action) {
        // Both codes are sent as decimal strings; for example, type 3 and action 1 become "3" and
        // "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("action", String.valueOf(action));
        Statistics.onEvent("APP_FIRST_PAGE_BANNER", map);
    }


    // 统计游戏列表中游戏点击
    public void addGameClickPoint(String gameId, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("position", String.valueOf(position));
        Statistics.onEvent("GAME_CLICK", map);
    }

    /**
     * Plays the click sound first, then starts the game only if the network check passes. Without
     * network, that check shows its own toast and this method returns false. Otherwise it returns
     * the result of GameManager's start, which includes the storage and upgrade checks.
     */
    public boolean clickGameInfo(Activity activity, GameInfo info) {
        //播放点击的音效
        BizUtils.playSound(MyMediaPlayer.getInstance().getCommonPlayer(), PATH_SOUND_CLICK);
        boolean result = AppBizUtils.checkHasNetworkAndShowToast();
        if (result) {
            return GameManager.getInstance().startGameWithCheckSdcardAndUpgrade(activity, info);
        } else {
            return false;
        }
    }

    public void destroy() {
        EventBusHelper.unregister2(this);
    }


    // 从服务器获取游戏列表
    public void getGamInfoListFromServer() {
        Logger.logWarn(TAG, "getGameListFromServer");
        n.a(new p<List<GameInfo>>() {
            @Override
            public void subscribe(@NonNull o<List<GameInfo>> e) {
                List<GameInfo> list = GameManager.getInstance().getGameListFromServer();
                // A null list from the server becomes an error, which clears the view's list with
                // null. A non-null list, even an empty one, is shown and also triggers the banner
                // load.
                if (list != null && !e.isDisposed()) {
                    e.onNext(list);
                    e.onComplete();
                } else if (!e.isDisposed()) {
                    e.onError(new Throwable());
                }
            }
        }).b(RxHelper.getNetworkScheduler())
            .a(b_2.a())
            .a(mViewBridge.myBindUntilEvent(FragmentEvent.DESTROY))
            .a(new g<List<GameInfo>>() {
                    @Override
                    public void accept(List<GameInfo> gameInfos) {
                        // Banners are loaded only after a server list has arrived, just before the
                        // list is handed to the view.
                        getGameBannerItemList();
                        mViewBridge.setGameInfoList(gameInfos);
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mViewBridge.setGameInfoList(null);
                    }
                });
    }

    // 从数据库获取运营位Banner信息
    public void getGameBannerItemList() {
        Logger.logWarn(TAG, "getGameBannerItemList");
        n.a(new p<List<GameListBannerItem>>() {
            @Override
            public void subscribe(@NonNull o<List<GameListBannerItem>> e) {
                List<GameListBannerItem> list = GameBiz.getGameListBannerItemListFromDB();
                // An empty banner list is treated like a failure, so the view receives null rather
                // than an empty list.
                if (list != null && !list.isEmpty() && !e.isDisposed()) {
                    e.onNext(list);
                    e.onComplete();
                } else if (!e.isDisposed()) {
                    e.onError(new Throwable());
                }
            }
        }).b(RxHelper.getIOScheduler())
                .a(b_2.a())
                .a(mViewBridge.myBindUntilEvent(FragmentEvent.DESTROY))
                .a(new g<List<GameListBannerItem>>() {
                               @Override
                               public void accept(List<GameListBannerItem> list) {
                                   mViewBridge.setGameBannerItemList(list);
                               }
                           }, new g<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   mViewBridge.setGameBannerItemList(null);
                                   Logger.logError(TAG, throwable.getMessage());
                               }
                           });
    }

    public GameHomePreStartInfo getGameHomePreStartInfo() {
        return gameHomePreStartInfo;
    }

    public GameInfo getGameInfoFromCacheByGameId(String gameId) {
        return GameInfoCache.getInstance().getCache(gameId);
    }

    // 获取游戏列表
    public void getGameInfoList() {
        Logger.logWarn(TAG, "getGameInfoList");
        n.a(new p<List<GameInfo>>() {
            @Override
            public void subscribe(@NonNull o<List<GameInfo>> e) {
                // Sorts everything currently in GameInfoCache. A null or empty result goes to the
                // error path instead of the view.
                List<GameInfo> list = GameManager.getInstance().getSortGameList(GameInfoCache.getInstance().getAllCache());
                if (list != null && !list.isEmpty() && !e.isDisposed()) {
                    e.onNext(list);
                    e.onComplete();
                } else if (!e.isDisposed()) {
                    e.onError(new Throwable());
                }
            }
        }).b(RxHelper.getIOScheduler())
                .a(b_2.a())
                .a(mViewBridge.myBindUntilEvent(FragmentEvent.DESTROY))
                .a(new g<List<GameInfo>>() {
                               @Override
                               public void accept(List<GameInfo> list) {
                                   mViewBridge.setGameInfoList(list);
                               }
                           }, new g<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   // 缓存游戏列表没有，从服务器拉取
                                   if (GameManager.getInstance().isInited()) {
                                       getGamInfoListFromServer();
                                   }
                               }
                           });
    }

    // 更新游戏进度的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDownloadProgressChangeEvent event) {
        // Ignores events that carry no changed list; the games in the list are forwarded through
        // updateDownloadProgress.
        if (event == null || event.getChangedGameList() == null) {
            return ;
        }
        updateDownloadProgress(event.getChangedGameList());
    }

    // 资源下载准备完毕并自动开始游戏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameListChangeEvent event) {
        // Only an event carrying exactly one changed game is considered.
        if (event == null || event.getChangedList().size() != 1) {
            return ;
        }

        // The changed game starts only when exactly one game was waiting to start automatically.
        // Whenever the size check above passes, the pending set is then cleared, so a later
        // download starts nothing.
        if (gameHomePreStartInfo.getListSizeForAutoStartGame() == 1) {
            GameManager.getInstance().startGameWithCheckSdcardAndUpgrade(mViewBridge.getActivity(), (GameInfo) event.getChangedList().get(0));
        }
        gameHomePreStartInfo.removeAllGameIdForAutoStartGame();
    }

    // 游戏币或者红包的变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRemoteBalanceChangeEvent event) {
        // Balance type 1 refreshes the coin display and type 2 the red packet display; any other
        // type is ignored.
        final int typeCoin = 1;
        final int typeRedPacket = 2;

        switch (event.type) {
            case typeCoin:
                mViewBridge.refreshCoin(event.balance);
                break;
            case typeRedPacket:
                mViewBridge.refreshRedPacket(event.balance);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        // Refreshes the list from the server once: the first time a link event arrives while
        // KwaiLinkClientManager reports it can send. Events before that leave the flag set.
        if (isRefreshDataFromServerAtOnce) {
            if (KwaiLinkClientManager.getInstance().isSendAvailableState()) {
                mViewBridge.refreshGameListFromServer();
                isRefreshDataFromServerAtOnce = false;
            }
        }
    }

}
