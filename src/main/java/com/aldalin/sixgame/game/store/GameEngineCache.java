/*
 * Process-wide cache of game engines keyed by engine type, held in a concurrent map and mirrored
 * in key-value rows of the engine-list type. loadFromDb fills the map from stored JSON, saveAll
 * replaces both the map and the rows with a new list, and put changes only memory. Every engine
 * stored gets its extra field from GameCacheHelper.readGenVersion, or an empty string when that
 * returns null.
 */
package com.aldalin.sixgame.game.store;

import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import app.json.JsonUtil;

import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.base.DataCache;
import com.aldalin.sixgame.game.consts.GameKvtTypeConst;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GameEngineCache implements DataCache<Integer, GameEngine> {
    /**
     * Lazily created shared instance behind a double-checked lock; volatile so other threads see
     * it fully built.
     */
    private static volatile GameEngineCache instance;
    /**
     * Concurrent map so readers and the background load or save paths can touch it at the same
     * time.
     */
    private final ConcurrentMap<Integer, GameEngine> engines = new ConcurrentHashMap<>(4);

    private GameEngineCache() {
    }

    public static GameEngineCache getInstance() {
        if(instance == null) {
            synchronized (GameEngineCache.class) {
                if(instance == null) {
                    instance = new GameEngineCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty list is ignored, so the previous data survives. Otherwise the map is cleared
     * and refilled, every stored engine row is deleted, and one row per non-null engine is
     * inserted, keyed by its type as text.
     */
    @Override
    public void saveAll(List<GameEngine> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        engines.clear();
        cacheEngines(list);
        KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST, false);
        if (list.isEmpty()) {
            return;
        }
        ArrayList<KvtDataObj> arrayList = new ArrayList<>(list.size());
        for (GameEngine gameEngine : list) {
            if (gameEngine != null) {
                arrayList.add(new KvtDataObj(String.valueOf(gameEngine.getEngineType()), JsonUtil.toJson(gameEngine), GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST));
            }
        }
        KvtBiz.bulkInsertKvt(arrayList, true);
    }

    @Override
    public boolean contains(Integer engineType) {
        return engines.containsKey(engineType);
    }

    public GameEngine getEngine(Integer engineType) {
        return engines.get(engineType);
    }

    @Override
    public List<GameEngine> getAll() {
        // Returns a copy of the values, so callers can sort or change the list without touching
        // the map.
        return new ArrayList<>(engines.values());
    }

    /**
     * A null engine is ignored; the map key is taken from engine.getEngineType(), and the extra
     * field is set before storing.
     */
    @Override
    public void put(Integer engineType, GameEngine engine) {
        if (engine == null){
            return;
        }
        engine.setExtra(StringUtils.nullToEmpty(GameCacheHelper.readGenVersion(engine)));
        engines.put(engine.getEngineType(), engine);
    }

    /**
     * Adds stored engines to the map without clearing it first; with no stored rows the map is
     * left as it was.
     */
    @Override
    public void loadFromDb() {
        List<KvtDataObj> enginesInDb = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST);
        List<GameEngine> result = null;
        if (enginesInDb != null && !enginesInDb.isEmpty()){
            result = new ArrayList<>(enginesInDb.size());
            for (KvtDataObj engineInDb : enginesInDb) {
                if (engineInDb != null) {
                    result.add(JsonUtil.fromJson(engineInDb.getValue(), GameEngine.class));
                }
            }
        }
        cacheEngines(result);
    }

    /**
     * Skips null entries, including rows whose JSON parsed to null; a later engine of the same
     * type replaces an earlier one.
     */
    private void cacheEngines(List<GameEngine> list) {
        if(list == null || list.isEmpty()) {
            return;
        }
        for(GameEngine gameEngine : list) {
            if(gameEngine != null) {
                gameEngine.setExtra(StringUtils.nullToEmpty(GameCacheHelper.readGenVersion(gameEngine)));
                engines.put(gameEngine.getEngineType(), gameEngine);
            }
        }
    }
}
