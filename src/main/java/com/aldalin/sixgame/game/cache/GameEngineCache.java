/*
 * Process-wide singleton holding game engine descriptions in a concurrent map keyed by engine
 * type, backed by the database through GameBiz. initCache loads the stored engine list into the
 * map, replaceAllCache swaps in a new list and rewrites the database, and the single-entry methods
 * work on memory only. Each entry is stamped with the engine version already on the device, via
 * GameResourceBiz, before it is stored.
 */
package com.aldalin.sixgame.game.cache;

import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.base.ICommonCache;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.biz.GameResourceBiz;
import com.aldalin.sixgame.game.data.GameEngineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GameEngineCache implements ICommonCache<Integer, GameEngineInfo> {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile GameEngineCache sInstance;
    private final ConcurrentMap<Integer, GameEngineInfo> mGameEngineInfoMap = new ConcurrentHashMap(4);

    private GameEngineCache() {
    }

    private void addGameEngineInCache(GameEngineInfo gameEngineInfo) {
        if (gameEngineInfo != null) {
            // A null local version becomes an empty string, so readers of getExistedLocalVersion
            // never see null for cached entries.
            gameEngineInfo.setExistedLocalVersion(StringUtils.nullToEmpty(GameResourceBiz.getExistedGameEngineVersion(gameEngineInfo)));
            // A later entry with the same engine type replaces the earlier one.
            this.mGameEngineInfoMap.put(gameEngineInfo.getEngineType(), gameEngineInfo);
        }
    }

    public static GameEngineCache getInstance() {
        if (sInstance == null) {
            synchronized (GameEngineCache.class) {
                if (sInstance == null) {
                    sInstance = new GameEngineCache();
                }
            }
        }
        return sInstance;
    }

    public void clearCache() {
        this.mGameEngineInfoMap.clear();
    }

    public List<GameEngineInfo> getAllCache() {
        // Returns a new list, so callers may change it without touching the map; order follows the
        // map, not insertion.
        return new ArrayList(this.mGameEngineInfoMap.values());
    }

    public void initCache() {
        addGameEngineInCache(GameBiz.getGameEngineListFromDB());
    }

    /**
     * A null or empty list is ignored, leaving both memory and database as they were, so an empty
     * server answer cannot wipe the cache.
     */
    public void replaceAllCache(List<GameEngineInfo> gameEngineInfoList) {
        if (gameEngineInfoList != null && !gameEngineInfoList.isEmpty()) {
            // The map is cleared before refilling so engine types missing from the new list drop
            // out; the database is then cleared and rewritten the same way.
            this.mGameEngineInfoMap.clear();
            addGameEngineInCache(gameEngineInfoList);
            GameBiz.deleteAllGameEngineFromDB();
            GameBiz.saveGameEngineToDB(gameEngineInfoList);
        }
    }

    @Override
    public void addCache(Integer integer, GameEngineInfo gameEngineInfo) {
        addGameEngineInCache(gameEngineInfo);
    }

    public GameEngineInfo getCache(Integer engineType) {
        return this.mGameEngineInfoMap.get(engineType);
    }

    public boolean hasCache(Integer engineType) {
        return this.mGameEngineInfoMap.containsKey(engineType);
    }

    public boolean removeCache(Integer engineType) {
        this.mGameEngineInfoMap.remove(engineType);
        // Returns true whether or not the engine type was present.
        return true;
    }

    private void addGameEngineInCache(List<GameEngineInfo> gameEngineInfoList) {
        if (gameEngineInfoList != null && !gameEngineInfoList.isEmpty()) {
            for (GameEngineInfo gameEngineInfo : gameEngineInfoList) {
                if (gameEngineInfo != null) {
                    gameEngineInfo.setExistedLocalVersion(StringUtils.nullToEmpty(GameResourceBiz.getExistedGameEngineVersion(gameEngineInfo)));
                    this.mGameEngineInfoMap.put(gameEngineInfo.getEngineType(), gameEngineInfo);
                }
            }
        }
    }

    public boolean isCacheInited() {
        return false;
    }
}
