/*
 * Lazily created singleton that coordinates the game and engine caches, the server game list,
 * download completion and game launch. initImpl registers on the event bus, loads both caches,
 * runs an upgrade check over each, and fills a set of activity class names that skip the loading
 * screen. getGameListFromServer replaces both caches from the server result, runs the same upgrade
 * checks, refreshes banner rows in the database and returns the cached games sorted by rank.
 * Download-completed events update the caches and re-post change events.
 * startGameWithCheckSdcardAndUpgrade routes a launch to the loading screen, a direct download or
 * the match screen.
 */
package com.aldalin.sixgame.game.mgr;

import android.app.Activity;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.kwailink.PacketDataHandler;
import com.aldalin.sixgame.game.GameGateWay;
import com.aldalin.sixgame.game.GamePushMsgProcessor;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.biz.GameResourceBiz;
import com.aldalin.sixgame.game.cache.GameEngineCache;
import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.GameEngineInfo;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GameListBannerItem;
import com.aldalin.sixgame.game.data.GameListResult;
import com.aldalin.sixgame.game.data.ViewAd;
import com.aldalin.sixgame.game.enums.GameLaunchTypeEnum;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏管理类
 */
public class GameManager extends BaseManager {
    private static final String TAG = "GameManager";

    /**
     * 实例
     */
    private static volatile GameManager sInstance;
    /**
     * 拉取游戏列表排序策略
     */
    private static Comparator sComparator = new Comparator<GameInfo>() {
        // Sorts nulls before non-null items and equal objects as ties, then orders by ascending
        // rank; ranks 3, 1, 2 sort to 1, 2, 3.
        @Override
        public int compare(GameInfo o1, GameInfo o2) {
            if (o1 == null && o2 != null) {
                return -1;
            } else if (o1 != null && o2 == null) {
                return 1;
            } else if (o1 == null && o2 == null) {
                return 0;
            }

            if (o1.equals(o2)) {
                return 0;
            } else {
                //因为是要做升序排列，所以返回-1，当前一个对象小于后一个对象
                return o1.getRank() < o2.getRank() ? -1 : (o1.getRank() > o2.getRank() ? 1 : 0);
            }
        }
    };
    /**
     * 游戏推送消息处理器
     */
    private GamePushMsgProcessor mGamePushMsgProcessor = new GamePushMsgProcessor("game_push");

    /**
     * 禁止拉起GameLoadingActivity的在这registerNotLaunchGameLoadingActivity列表里
     */
    private HashSet<String> setClassNameNotLaunchGameLoadingActivity = new HashSet<String>();

    /**
     * 私有构造
     */
    private GameManager() {
    }

    /**
     * 获取方法
     */
    public static GameManager getInstance() {
        // Double-checked locking: the unlocked read avoids taking the lock after creation, the
        // second read inside the lock stops two threads both constructing, and the volatile field
        // makes the finished instance visible to other threads.
        if (sInstance == null) {
            synchronized (GameManager.class) {
                if (sInstance == null) {
                    sInstance = new GameManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 删除游戏引擎文件，并清空缓存中引擎的本地版本号
     *
     * @param gameId
     */
    public void clearGameEngineExistVersionInCache(String gameId) {
        // Empty ids return at once; the game's engine type is the key into the engine cache.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        GameInfo cacheGameInfo = GameInfoCache.getInstance().getCache(gameId);
        if (cacheGameInfo != null) {
            if (GameEngineCache.getInstance().hasCache(cacheGameInfo.getEngineType())) {
                GameEngineInfo engineInfo = GameEngineCache.getInstance().getCache(cacheGameInfo.getEngineType());
                //删除文件
                SystemUtils.deleteRecursively(GameResourceBiz.getGameEngineFile(engineInfo));
                //清空本地版本号，保留其他信息
                engineInfo.setExistedLocalVersion("");
                // The edited engine info is written back under the same engine type, so the cache
                // keeps its other fields with the local version cleared.
                GameEngineCache.getInstance().addCache(cacheGameInfo.getEngineType(), engineInfo);
            }
        }
    }

    //删除游戏资源，清空缓存中游戏的本地版本号
    public void clearGameExistVersionInCache(String gameId) {
        // Does nothing for an empty id or a game absent from the cache.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        if (GameInfoCache.getInstance().hasCache(gameId)) {
            GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameId);
            //删除资源文件
            SystemUtils.deleteRecursively(GameResourceBiz.getGameResFile(gameInfo));
            gameInfo.setExistedLocalVersion("");
            // Re-adding under the same id stores the game info with its local version cleared,
            // after its resource files have been deleted.
            GameInfoCache.getInstance().addCache(gameId, gameInfo);
        }
    }

    /**
     * Runs on the calling thread and returns null when the response fails or carries no data. A
     * null game or engine list leaves that cache as it was, and the upgrade check for a cache only
     * runs after that cache has been replaced.
     */
    public List<GameInfo> getGameListFromServer() {
        Logger.logWarn(TAG, "getGameListFromServer");
        GlobalPBParseResponse<GameListResult> response = GameBiz.getGameList();
        if (response.isSuccess()) {
            if (response.getData() != null) {
                GameListResult result = response.getData();
                //根据请求结果重置所有的游戏缓存
                if (result.gameInfoList != null) {
                    GameInfoCache.getInstance().replaceAllCache(result.gameInfoList);
                    //检查和升级存在的游戏
                    GameDownloadManager.getInstance().checkAndUpgradeGame(GameInfoCache.getInstance().getAllCache());
                }
                //根据请求结果重置所有的Engine缓存
                if (result.engineInfoList != null) {
                    GameEngineCache.getInstance().replaceAllCache(result.engineInfoList);
                    //请求成功后，对所有的引擎进行升级检测
                    GameDownloadManager.getInstance().checkAndUpgradeEngine(GameEngineCache.getInstance().getAllCache());
                }
                // Banner rows are deleted on every successful response, so a result with no banner
                // list leaves the table empty.
                GameBiz.deleteAllGameListBannerItemFromDB();

                // 保存游戏大厅推荐的banner到db
                List<GameListBannerItem> listBannerItemList = result.listBannerItemList;
                if (listBannerItemList != null) {
                    GameBiz.saveGameListBannerItemToDB(listBannerItemList);
                }
                // Returns the whole cache sorted, not just the server list, so a response with no
                // game list still returns the games cached before the call.
                return getSortGameList(GameInfoCache.getInstance().getAllCache());
            }
        }
        return null;
    }

    /**
     * The push message processor built in the field initializer serves as this manager's packet
     * handler.
     */
    public PacketDataHandler getPacketDataHandler() {
        return mGamePushMsgProcessor;
    }

    /**
     * Sorts the given list in place and returns that same reference; null or empty lists come back
     * unchanged.
     */
    public List<GameInfo> getSortGameList(List<GameInfo> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, sComparator);
        }
        return list;
    }

    /**
     * Each cache is initialized before its upgrade check, because each check reads that cache's
     * getAllCache result.
     */
    @Override
    protected void initImpl() {
        EventBusHelper.register2(this);
        //刷新所有游戏的配置
        GameInfoCache.getInstance().initCache();

        //检查和升级存在的游戏
        GameDownloadManager.getInstance().checkAndUpgradeGame(GameInfoCache.getInstance().getAllCache());
        //刷新所有引擎的加载状态
        GameEngineCache.getInstance().initCache();
        //检查和升级引擎
        GameDownloadManager.getInstance().checkAndUpgradeEngine(GameEngineCache.getInstance().getAllCache());
        //内推信息 监听器
        GameGateWay.registerModuleListeners();
        // Until this runs the exclusion set is empty, so isNeedLaunchGameLoadingActivity returns
        // true for every class.
        registerNotLaunchGameLoadingActivity();
    }

    /**
     * Expects the fully qualified class name, matching what activity.getClass().getName() supplies
     * in the launch method.
     */
    public boolean isNeedLaunchGameLoadingActivity(String className) {
        return !setClassNameNotLaunchGameLoadingActivity.contains(className);
    }

    @Override
    protected void cleanupImpl() {
        // Undoes the event bus registration made at the start of initImpl.
        EventBusHelper.unregister2(this);
    }

    /**
     * 更新游戏引擎缓存
     *
     * @param engineInfo
     */
    private void addGameEngineInfoInCache(GameEngineInfo engineInfo) {
        // Null is ignored; after caching, the posted event carries the engine type and the engine
        // file path taken from GameResourceBiz.
        if (engineInfo != null) {
            GameEngineCache.getInstance().addCache(engineInfo.getEngineType(), engineInfo);
            //下载完毕后，通知各模块游戏引擎更新的信息
            EventBusHelper.post2(new GameEngineChangeEvent(engineInfo.getEngineType(), GameResourceBiz.getGameEngineFilePath(engineInfo)));
        }
    }

    /**
     * 更新游戏缓存
     *
     * @param gameInfo
     */
    private void addGameInfoInCache(GameInfo gameInfo) {
        if (gameInfo != null) {
            GameInfoCache.getInstance().addCache(gameInfo.getGameId(), gameInfo);
            // The change event takes a list, so the single game is wrapped in a list of capacity
            // one.
            ArrayList<GameInfo> updateGameInfoList = new ArrayList<>(1);
            updateGameInfoList.add(gameInfo);
            EventBusHelper.post2(new GameListChangeEvent(updateGameInfoList));
        }
    }

    /**
     * Runs on a background thread at priority 10; only completed downloads are acted on, and game
     * and engine info are handled independently, since an event may carry either or both.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GameDownloadStatusChangeEvent event) {
        if (event != null) {
            if (event.isDownloadCompletedStatus()) {
                if (event.getGameInfo() != null) {
                    addGameInfoInCache(event.getGameInfo());
                }

                if (event.getGameEngineInfo() != null) {
                    addGameEngineInfoInCache(event.getGameEngineInfo());
                }
            }
        }
    }

    /**
     * 游戏入口，检查如果需要更新就更新，已经更新好直接拉起
     */
    public boolean startGameWithCheckSdcardAndUpgrade(Activity activity, GameInfo gameInfo) {
        // Launches with no special match info, the invalid launch type and no ad.
        return startGameWithCheckSdcardAndUpgrade(activity, gameInfo, "", GameLaunchTypeEnum.INVALID_TYPE, null);
    }

    public void updateLaunchLatestGameAndEngineInfo(GameInfo latestGameInfo, GameEngineInfo latestGameEngineInfo) {
        // Both records are saved to the database first, then cached, with a change event posted
        // for each non-null value.
        GameBiz.saveGameInfoToDB(latestGameInfo);
        GameBiz.saveGameEngineToDB(latestGameEngineInfo);
        addGameInfoInCache(latestGameInfo);
        addGameEngineInfoInCache(latestGameEngineInfo);
    }

    private void startGame(Activity activity, String gameId) {
        // Same defaults as the public single-argument entry point.
        startGame(activity, gameId, "", GameLaunchTypeEnum.INVALID_TYPE, null);
    }

    /**
     * Every game goes to the match activity; the launch type, match info and ad are passed through
     * unchanged.
     */
    private void startGame(Activity activity, String gameId, String specialMatchInfo, int gameLaunchType, ViewAd gameSchemaViewAd) {
        Logger.logDebug(TAG, "startGame");
        //所有游戏统一跳转到匹配界面
        GameMatchActivity.Companion.startActivity(activity, gameId, specialMatchInfo, gameLaunchType, gameSchemaViewAd);
    }

    private void registerNotLaunchGameLoadingActivity() {
        // Registers the main activity, so launches started from it begin the download directly
        // instead of opening the loading screen.
        registerNotLaunchGameLoadingActivity("com.aldalin.sixgame.SixGameMainActivity");
    }

    private void registerNotLaunchGameLoadingActivity(String className) {
        setClassNameNotLaunchGameLoadingActivity.add(className);
    }

    /**
     * Returns true only from the direct download branch, with the result of
     * checkStorageAndStartDownload. A null game, opening the loading screen or going to the match
     * screen all return false. When a download is needed, activity must be non-null because its
     * class name is read.
     */
    public boolean startGameWithCheckSdcardAndUpgrade(Activity activity, GameInfo gameInfo, String specialMatchInfo, int gameLaunchType, ViewAd gameSchemaViewAd) {
        if (gameInfo != null) {
            if (GameDownloadManager.getInstance().needDownload(gameInfo)) {

                if (getInstance().isNeedLaunchGameLoadingActivity(activity.getClass().getName())) {
                    // The loading screen gets the engine type as well only when the engine also
                    // needs downloading; otherwise it gets just the game id.
                    if (GameDownloadManager.getInstance().needDownloadEngine(gameInfo)) {
                        GameLoadingActivity.startActivity(activity
                                , gameInfo.getEngineType()
                                , gameInfo.getGameId()
                        );
                    } else {
                        GameLoadingActivity.startActivity(activity, gameInfo.getGameId());
                    }
                    return false;
                } else {
                    return GameDownloadManager.getInstance().checkStorageAndStartDownload(activity, gameInfo);

                }

            } else {
                startGame(activity, gameInfo.getGameId(), specialMatchInfo, gameLaunchType, gameSchemaViewAd);
            }
        }
        return false;
    }
}
