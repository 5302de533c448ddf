/*
 * Process-wide cache of game info keyed by game id, held in a concurrent map and mirrored in
 * key-value rows of the game-list type. loadFromDb fills the map from stored JSON, saveAll
 * replaces both the map and the rows with a new list, and put changes only memory. Every game
 * stored gets its extra field from GameCacheHelper.readGameVersion, or an empty string when that
 * returns null. Empty ids are treated as absent.
 */
package com.aldalin.sixgame.game.store;

import android.text.TextUtils;

import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import app.json.JsonUtil;

import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.base.DataCache;
import com.aldalin.sixgame.game.consts.GameKvtTypeConst;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GameInfoCache implements DataCache<String, GameInfoData> {
    /**
     * Lazily created shared instance behind a double-checked lock; volatile so other threads see
     * it fully built.
     */
    private static volatile GameInfoCache instance;
    /**
     * Concurrent map so readers and the background load or save paths can touch it at the same
     * time.
     */
    private final ConcurrentMap<String, GameInfoData> games = new ConcurrentHashMap<>(16);

    public static GameInfoCache getInstance() {
        if (instance == null) {
            synchronized (GameInfoCache.class) {
                if (instance == null) {
                    instance = new GameInfoCache();
                }
            }
        }
        return instance;
    }

    private GameInfoCache() {
    }

    /**
     * A null or empty list is ignored, so the previous games survive. Otherwise the map is cleared
     * and refilled, every stored game row is deleted, and one row per non-null game is inserted,
     * keyed by its game id.
     */
    @Override
    public void saveAll(List<GameInfoData> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        games.clear();
        cacheGames(list);
        KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST, false);
        if (list.isEmpty()) {
            return;
        }
        ArrayList<KvtDataObj> arrayList = new ArrayList<>(list.size());
        for (GameInfoData gameInfoData : list) {
            if (gameInfoData != null) {
                arrayList.add(new KvtDataObj(gameInfoData.getGameId(), JsonUtil.toJson(gameInfoData), GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST));
            }
        }
        KvtBiz.bulkInsertKvt(arrayList, true);
    }

    /**
     * Null or empty ids give false without touching the map.
     */
    @Override
    public boolean contains(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        return games.containsKey(gameId);
    }

    /**
     * Null or empty ids give null, the same as an id that is not cached.
     */
    public GameInfoData getGame(String gameId) {
        if (TextUtils.isEmpty(gameId)){
            return null;
        }
        return games.get(gameId);
    }

    /**
     * Returns a copy of the values, so callers such as sortGameList can sort it without touching
     * the map.
     */
    @Override
    public List<GameInfoData> getAll() {
        return new ArrayList<>(games.values());
    }

    /**
     * A null game is ignored; the map key is taken from gameInfo.getGameId(), and the extra field
     * is set before storing.
     */
    @Override
    public void put(String gameId, GameInfoData gameInfo) {
        if (gameInfo == null) {
            return;
        }
        gameInfo.setExtra(StringUtils.nullToEmpty(GameCacheHelper.readGameVersion(gameInfo)));
        games.put(gameInfo.getGameId(), gameInfo);
    }

    /**
     * Adds stored games to the map without clearing it first; with no stored rows the map is left
     * as it was.
     */
    @Override
    public void loadFromDb() {
        List<KvtDataObj> list = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST);
        List<GameInfoData> result = null;
        if (list != null && !list.isEmpty()){
            result = new ArrayList<>(list.size());
            for (KvtDataObj entry : list) {
                if (entry != null) {
                result.add(JsonUtil.fromJson(entry.getValue(), GameInfoData.class));
                }
            }
        }
        cacheGames(result);
    }

    /**
     * Skips null entries, including rows whose JSON parsed to null; a later game with the same id
     * replaces an earlier one.
     */
    private void cacheGames(List<GameInfoData> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        for (GameInfoData gameInfoData : list) {
            if (gameInfoData != null) {
                gameInfoData.setExtra(StringUtils.nullToEmpty(GameCacheHelper.readGameVersion(gameInfoData)));
                games.put(gameInfoData.getGameId(), gameInfoData);
            }
        }
    }
}
