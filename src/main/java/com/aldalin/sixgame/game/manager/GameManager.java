/*
 * Singleton that loads cached game and engine metadata at start, starts their downloads, prunes
 * stale folders on disk, and calls the server for the game list, game results and arena info. Data
 * reaches GameInfoCache and GameEngineCache from server replies or from download-completed events,
 * with key-value rows written alongside; changes made through cacheGame and cacheEngine are
 * announced on the event bus. The event subscription and the show_mic_help flag are only set up in
 * initImpl, and cleanupImpl unregisters from the bus. The launch helpers choose between a
 * download-and-load path and a direct game start.
 */
package com.aldalin.sixgame.game.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import com.kwai.chat.components.appbiz.kvt.KvtManager;
import app.json.JsonUtil;
import app.log.Logger;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.kwailink.PacketDataListener;
import com.aldalin.sixgame.game.consts.GameKvtTypeConst;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.GamePushProcessor;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;
import com.aldalin.sixgame.game.data.ArenaSeasonRecord;
import com.aldalin.sixgame.game.data.GameArenaGameInfo;
import com.aldalin.sixgame.game.data.GameBanner;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameListData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameAdArenaChangeEvent;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GameNewcomerArenaChangeEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent;
import com.aldalin.sixgame.game.store.GameEngineCache;
import com.aldalin.sixgame.game.store.GameInfoCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameManager extends BaseManager {

    /**
     * Lazily created shared instance; volatile so a thread that sees it non-null under the
     * double-checked lock in getInstance also sees it fully built.
     */
    private static volatile GameManager instance;

    /**
     * One-shot flag filled in by the background task in initImpl from the show_mic_help preference
     * row; takeShowMicHelp reads and clears it.
     */
    private boolean showMicHelp = false;

    /**
     * Push processor named "game_push", built once in the constructor and handed out by
     * getPushChannel.
     */
    private GamePushProcessor pushChannel;

    private GameManager() {
        pushChannel = new GamePushProcessor("game_push");
    }

    public static GameManager getInstance() {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new GameManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void initImpl() {
        // Registering before the download calls below lets onEvent receive the completion events
        // those downloads can produce.
        EventBusHelper.register2(this);

        // Each cache is loaded from storage before its contents go to the download manager; every
        // getAll call hands over a fresh list.
        GameInfoCache.getInstance().loadFromDb();
        GameDownloadManager.getInstance().autoDownloadGames(GameInfoCache.getInstance().getAll());
        GameEngineCache.getInstance().loadFromDb();
        GameDownloadManager.getInstance().downloadEngines(GameEngineCache.getInstance().getAll());
        CoinManager.registerBalanceListener();

        // Background task: read the mic-help preference, then delete game and engine folders whose
        // names do not match the cached ids and versions.
        AsyncTaskManager.postShortTask(() -> {
            boolean enabled = false;
            // A missing row, an empty value or a parse failure leaves the flag false;
            // Boolean.parseBoolean also gives false for any text other than "true" in any letter
            // case.
            KvtDataObj item = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), "show_mic_help");
            if(item != null) {
                String enable = item.getValue();
                if(!TextUtils.isEmpty(enable)) {
                    try {
                        enabled = Boolean.parseBoolean(enable);
                    } catch(Exception e1) {
                        // keep the flag off
                    }
                }
            }

            showMicHelp = enabled;
            List<GameInfoData> gameList = GameInfoCache.getInstance().getAll();
            List<GameEngine> engineList = GameEngineCache.getInstance().getAll();
            // Remove downloaded game folders that are unknown or outdated
            if(!gameList.isEmpty()) {
                // Maps each cached game id to its version so every folder can be judged from its
                // name alone.
                Map<String, String> verMap = new HashMap<>();
                for(GameInfoData data : gameList) {
                    if(data != null) {
                        verMap.put(data.getGameId(), data.getGameVersion());
                    }
                }

                File dir = SixGameUtils.getGrDir();
                File[] files = dir.listFiles();
                // The pass is skipped when the folder cannot be listed, holds nothing, or no
                // non-null game produced a map entry.
                if((files != null) && (files.length > 0) && !verMap.isEmpty()) {
                    for(File currFile : files) {
                        if(currFile != null) {
                            String name = currFile.getName();
                            // Element 0 of the split name is matched against game ids and element
                            // 1 is used as the folder's version.
                            String[] nameVerInfo = SixGameUtils.splitByUnderscore(name);
                            if(verMap.containsKey(nameVerInfo[0])) {
                                String resourceVer = verMap.get(nameVerInfo[0]);
                                // A folder for a known game is kept only when
                                // SixGameUtils.isVersionNewer(folder version, cached version)
                                // returns true; otherwise it is deleted with everything inside.
                                if(!SixGameUtils.isVersionNewer(nameVerInfo[1], resourceVer)) {
                                    SystemUtils.deleteRecursively(currFile);
                                }
                            } else if(!".nomedia".equals(name)) {
                                SystemUtils.deleteRecursively(currFile);
                            }
                        }
                    }
                }
            }

            // Remove downloaded engine folders that are unknown or outdated
            if(!engineList.isEmpty()) {
                Map<String, String> verMap = new HashMap<>();
                for(GameEngine gameEngine : engineList) {
                    if(gameEngine != null) {
                        // Keys are the engine type written as decimal text so they compare with
                        // folder names; engine type 2 becomes "2".
                        verMap.put(String.valueOf(gameEngine.getEngineType()), gameEngine.getEngineVersion());
                        Logger.logVerbose("map " + "engineType=" + gameEngine.getEngineType() + ", ver=" + verMap.get(String.valueOf(gameEngine.getEngineType())));
                    }
                }

                File dir = SixGameUtils.getGeDir();
                File[] files = dir.listFiles();
                if(files != null && files.length > 0) {
                    for(File currFile : files) {
                        if(currFile != null) {
                            String name = currFile.getName();
                            String[] nameVerInfo = SixGameUtils.splitByUnderscore(name);
                            Logger.logVerbose("engineType=" +  nameVerInfo[0] + ", ver=" +  nameVerInfo[1]);

                            // Same rule as for games: a known engine folder survives only when
                            // isVersionNewer returns true, and unknown names other than .nomedia
                            // are deleted.
                            if(verMap.containsKey(nameVerInfo[0])) {
                                String resourceVer = verMap.get(nameVerInfo[0]);
                                if(!SixGameUtils.isVersionNewer(nameVerInfo[1], resourceVer)) {
                                    SystemUtils.deleteRecursively(currFile);
                                }
                            } else if(!".nomedia".equals(name)) {
                                SystemUtils.deleteRecursively(currFile);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void cleanupImpl() {
        // After this, onEvent no longer receives download status events.
        EventBusHelper.unregister2(this);
    }

    /**
     * Shared comparator behind sortGameList; it orders null entries first and then by ascending
     * rank.
     */
    private static Comparator sortComparator = new GameOrderComparator();

    /**
     * Sorts the given list in place and returns that same list; a null or empty list comes back
     * untouched.
     */
    public List<GameInfoData> sortGameList(List<GameInfoData> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, sortComparator);
        }
        return list;
    }

    /**
     * Refreshes arena data after a game result. Only a result carrying an arena record whose
     * entrance is an ad arena or a newcomer arena starts any work; both cases run as long
     * background tasks and post an event only when the reply succeeds with data.
     */
    public void handleGameResult(final GameResult gameResult) {
        if(gameResult == null) {
            return;
        }

        ArenaSeasonRecord arenaGameResult = gameResult.getArenaGameResult();
        if (arenaGameResult != null) {
            if(NativeNetworkUtil.isAdArena(arenaGameResult.arenaEntrance)) {
                AsyncTaskManager.postLongTask(()-> {
                    String gameId = gameResult.getGameId();
                    // Asks for arena info for this result's game id and, on success, posts
                    // GameAdArenaChangeEvent with the parsed GameArenaGameInfo.
                    SixGameArena.GameArenaInfoRequest request = new SixGameArena.GameArenaInfoRequest();
                    request.gameId = gameId;
                    PacketData sendBody = PacketHelper.newPacket("GameArena.Info");
                    byte[] requestData = new byte[request.getSerializedSize()];
                    GlobalPBParseResponse<GameArenaGameInfo> gameArenaGameInfoApiResult = GlobalPBParseResponse.processPacket(1, PacketHelper.sendSync(request, requestData, 0, requestData.length, sendBody, requestData, sendBody, 10000), GameArenaGameInfo.class, SixGameArena.GameArenaInfoResponse.class);
                    if((gameArenaGameInfoApiResult != null) && gameArenaGameInfoApiResult.isSuccess() && (gameArenaGameInfoApiResult.getData() != null)) {
                        EventBusHelper.post2(new GameAdArenaChangeEvent(gameArenaGameInfoApiResult.getData()));
                    }
                });
            } else if(NativeNetworkUtil.isNewcomerArena(arenaGameResult.arenaEntrance)) {
                AsyncTaskManager.postLongTask(()-> {
                    // Fetches the whole arena season list again and posts it as
                    // GameNewcomerArenaChangeEvent.
                    GlobalPBParseResponse<ArenaSeasonListInfo> gameArenaList = GameCacheHelper.fetchGameArenaList();
                    if(gameArenaList.isSuccess() && (gameArenaList.getData() != null)) {
                        EventBusHelper.post2(new GameNewcomerArenaChangeEvent(gameArenaList.getData()));
                    }
                });
            }
        }
    }

    /**
     * Writes the game row (keyed by game id) and the engine row (keyed by engine type as text)
     * into key-value storage, then updates the memory caches and posts change events. Either
     * argument may be null and is then skipped at every step.
     */
    public void cacheGameAndEngine(GameInfoData gameInfo, GameEngine engine) {
        if(gameInfo != null) {
            KvtBiz.insertKvt(new KvtDataObj(gameInfo.getGameId(), JsonUtil.toJson(gameInfo), GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST));
        }
        if(engine != null) {
            KvtBiz.insertKvt(new KvtDataObj(String.valueOf(engine.getEngineType()), JsonUtil.toJson(engine), GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST), true);
        }
        cacheGame(gameInfo);
        cacheEngine(engine);
    }
    private void cacheGame(GameInfoData gameInfo) {
        if(gameInfo != null) {
            // put sets the extra field again before storing, then a one-item GameListChangeEvent
            // announces just this game.
            GameInfoCache.getInstance().put(gameInfo.getGameId(), gameInfo);
            List<GameInfoData> data = new ArrayList<>(1);
            data.add(gameInfo);
            EventBusHelper.post2(new GameListChangeEvent(data));
        }
    }
    private void cacheEngine(GameEngine engine) {
        if(engine != null) {
            // Listeners receive the engine type together with the absolute path of its folder, or
            // null when GameCacheHelper.genDir gives no folder.
            GameEngineCache.getInstance().put(engine.getEngineType(), engine);
            String uri = null;
            File dir = GameCacheHelper.genDir(engine);
            if(dir != null) {
                uri = dir.getAbsolutePath();
            }
            EventBusHelper.post2(new GameEngineChangeEvent(engine.getEngineType(), uri));
        }
    }

    /**
     * Entry point for starting a game from a card state. A null state or game gives false. When
     * tryLaunchGame takes the download path, the result is true. Otherwise launch type 2 posts
     * PSGameStartEvent.getDirectStartEvent, and any other type opens GameMatchActivity with the
     * card's label, count, ad flag and position.
     */
    public boolean startGameWithUpgradeCheck(Activity activity, GameCardState state) {
        if(state == null) {
            Logger.logError("GameManager", "startGameWithCheckSdcardAndUpgrade GameStartParams==null");
            return false;
        }
        if(state.game == null) {
            return false;
        }
        boolean start = tryLaunchGame(activity, state);
        if(start) {
            return true;
        }

        Logger.logDebug("GameManager", "startGame");
        if (state.game != null) {
            if (2 == state.game.getLaunchType()) {
                EventBusHelper.post2(PSGameStartEvent.getDirectStartEvent(state.game));
            } else {
                GameMatchActivity.start(activity, state.game.getGameId(), state.label, state.count, state.viewAd, state.position);
            }
        }

        // true only when the game was opened through the download check
        return false;
    }


    /**
     * Deletes the folder of a cached game and stores the entry again; an empty id or a game not in
     * the cache does nothing.
     */
    public void clearGameFile(String gameId) {
        if(TextUtils.isEmpty(gameId)) {
            return;
        }

        if(GameInfoCache.getInstance().contains(gameId)) {
            GameInfoData gameInfo = GameInfoCache.getInstance().getGame(gameId);
            File file = GameCacheHelper.gameDir(gameInfo);
            SystemUtils.deleteRecursively(file);
            // put sets the extra field again from GameCacheHelper.readGameVersion, so the stored
            // value is whatever that returns after the deletion, not necessarily this empty
            // string.
            gameInfo.setExtra("");
            GameInfoCache.getInstance().put(gameId, gameInfo);
        }
    }

    /**
     * Takes a game id, not an engine type: the engine is looked up through the game's engine type,
     * its folder is deleted and the entry is stored again. An empty id, an unknown game or an
     * uncached engine does nothing.
     */
    public void clearEngineFile(String gameId) {
        if(TextUtils.isEmpty(gameId)) {
            return;
        }

        GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(gameId);
        if (gameInfoData == null) return;

        if(GameEngineCache.getInstance().contains(gameInfoData.getEngineType())) {
            GameEngine engine = GameEngineCache.getInstance().getEngine(gameInfoData.getEngineType());
            File file = GameCacheHelper.genDir(engine);
            SystemUtils.deleteRecursively(file);
            engine.setExtra("");
            GameEngineCache.getInstance().put(gameInfoData.getEngineType(), engine);
        }
    }

    /**
     * Returns true only when the game still needs downloading and a download path was started. A
     * visible card opens GameLoadingActivity with the selected flag; otherwise the download
     * manager checks space and opens it. False tells the caller to start the game directly.
     */
    public boolean tryLaunchGame(Activity activity,  GameCardState state) {
        if(state == null || state.game == null) {
            return false;
        }
        if(!GameDownloadManager.getInstance().needsDownload(state.game)) {
            return false;
        }
        if(state.visible) {
            GameLoadingActivity.start(activity, state.game.getGameId(), state.selected);
        } else {
            GameDownloadManager.getInstance().checkSpaceAndOpen(activity, state.game);
        }
        return true;
    }

    /**
     * Requests the game list from the server, then refreshes both caches, their stored rows and
     * the banner rows. Returns null when the request fails or carries no data; otherwise returns a
     * sorted snapshot of every cached game.
     */
    public List<GameInfoData> fetchGameList() {
        Logger.logWarn("GameManager", "getGameListFromServer");
        SixGameInfo.GameListRequest request = new SixGameInfo.GameListRequest();
        PacketData sendBody = PacketHelper.newPacket("Game.List");
        byte[] requestData = new byte[request.getSerializedSize()];
        GlobalPBParseResponse<GameListData> gameListDataApiResult = GlobalPBParseResponse.processPacket(1, PacketHelper.sendSync(request, requestData, 0, requestData.length, sendBody, requestData, sendBody, 10000), GameListData.class, SixGameInfo.GameListResponse.class);
        if(!gameListDataApiResult.isSuccess() || gameListDataApiResult.getData() == null) {
            return null;
        }

        GameListData responseData = gameListDataApiResult.getData();
        // saveAll ignores an empty list, so in that case the cached games stay as they were;
        // downloads are then checked against the whole cache, not just the reply.
        if(responseData.games != null) {
            GameInfoCache.getInstance().saveAll(responseData.games);
            GameDownloadManager.getInstance().autoDownloadGames(GameInfoCache.getInstance().getAll());
        }
        if(responseData.engines != null) {
            GameEngineCache.getInstance().saveAll(responseData.engines);
            GameDownloadManager.getInstance().downloadEngines(GameEngineCache.getInstance().getAll());
        }
        // Banner rows are deleted on every successful reply, so a reply without banners leaves
        // none stored.
        KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST, false);
        List<GameBanner> banners = responseData.banners;
        if(banners != null && banners != null && !banners.isEmpty()) {
            ArrayList<KvtDataObj> list = new ArrayList<>(banners.size());
            for(int i = 0; i < banners.size(); i++) {
                if(banners.get(i) != null) {
                    // Each key is the banner's index in the reply, so null entries leave gaps: [A,
                    // null, C] is stored under "0" and "2".
                    list.add(new KvtDataObj(String.valueOf(i), JsonUtil.toJson(banners.get(i)), GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST));
                }
            }
            KvtBiz.bulkInsertKvt(list, true);
        }
        // getAll returns a new list, so this sort never reorders anything inside the cache.
        return sortGameList(GameInfoCache.getInstance().getAll());
    }

    public PacketDataListener getPushChannel() {
        return pushChannel;
    }

    /**
     * Gives true at most once per loaded flag: the first true call clears the flag in memory and
     * stores false in the background, so later calls, and later loads of the preference, give
     * false.
     */
    public boolean takeShowMicHelp() {
        boolean result = false;
        if(showMicHelp) {
            showMicHelp = false;
            result = true;
            AsyncTaskManager.postShortTask(() -> {
                KvtDataObj item = new KvtDataObj("show_mic_help", String.valueOf(false), KvtManager.getPreferenceKvtType());
                KvtBiz.insertKvt(item);
            });
        }
        return result;
    }

    /**
     * Sends a Game.Result request for the game and room. An empty game id logs an error and
     * returns null without sending anything. A successful reply with data is passed to
     * handleGameResult, which may start an arena refresh; the reply is returned whether or not it
     * succeeded.
     */
    public GlobalPBParseResponse<GameResult> requestGameResult(String gameId, String roomId) {
        GlobalPBParseResponse<GameResult> gameResultApiResult = null;
        if (TextUtils.isEmpty(gameId)) {
            Logger.logError("GameBizgameResult id is null");
        } else {
            SixGameResult.GameResultRequest gameResultRequest = new SixGameResult.GameResultRequest();
            gameResultRequest.gameId = gameId;
            gameResultRequest.roomId = roomId;
            PacketData sendBody = PacketHelper.newPacket("Game.Result");
            byte[] requestData = new byte[gameResultRequest.getSerializedSize()];
            gameResultApiResult = GlobalPBParseResponse.processPacket(1, PacketHelper.sendSync(gameResultRequest, requestData, 0, requestData.length, sendBody, requestData, sendBody, 10000), GameResult.class, SixGameResult.GameResultResponse.class);
        }

        if(gameResultApiResult != null && gameResultApiResult.isSuccess() && gameResultApiResult.getData() != null) {
            handleGameResult(gameResultApiResult.getData());
        }

        return gameResultApiResult;
    }

    /**
     * Receives download status changes on a background thread with priority 10. Only completed
     * downloads count: they update the memory caches and repost list or engine change events, but
     * write no key-value rows.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GameDownloadStatusChangeEvent event) {
        if(event == null || !event.isDownloadCompletedStatus()) {
            return;
        }

        if(event.getGameInfo() != null) {
            cacheGame(event.getGameInfo());
        }
        if(event.getGameEngineInfo() != null) {
            cacheEngine(event.getGameEngineInfo());
        }
    }
}
