/*
 * Process-wide singleton holding game descriptions in a concurrent map keyed by game id, backed by
 * the database through GameBiz. initCache loads the stored game list into the map; replaceAllCache
 * swaps in a new list and rewrites the database; single-entry methods touch memory only. Each
 * entry is stamped with the game version already on the device, via GameResourceBiz, before
 * storing.
 */
package com.aldalin.sixgame.game.cache;

import android.text.TextUtils;

import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.base.ICommonCache;
import com.aldalin.sixgame.game.biz.GameBiz;
import com.aldalin.sixgame.game.biz.GameResourceBiz;
import com.aldalin.sixgame.game.data.GameInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GameInfoCache implements ICommonCache<String, GameInfo> {
  private static volatile GameInfoCache sInstance;
  private final ConcurrentMap<String, GameInfo> mGameInfoMap = new ConcurrentHashMap(16);

  private GameInfoCache() {
  }

  private void addGameInfoInCache(GameInfo gameInfo) {
    if (gameInfo != null) {
      // A null local version is stored as an empty string.
      gameInfo.setExistedLocalVersion(StringUtils.nullToEmpty(
          GameResourceBiz.getExistedGameVersion(gameInfo)));
      this.mGameInfoMap.put(gameInfo.getGameId(), gameInfo);
    }
  }

  public static GameInfoCache getInstance() {
    if (sInstance == null) {
      synchronized (GameInfoCache.class) {
        if (sInstance == null) {
          sInstance = new GameInfoCache();
        }
      }
    }
    return sInstance;
  }

  public void clearCache() {
    this.mGameInfoMap.clear();
  }

  public List<GameInfo> getAllCache() {
    // A fresh copy of the values, so callers can change it safely without affecting the map.
    return new ArrayList(this.mGameInfoMap.values());
  }

  public void initCache() {
    addGameInfoInCache(GameBiz.getGameListFromDB());
  }

  public void replaceAllCache(List<GameInfo> gameInfoList) {
    // Null or empty input leaves memory and database unchanged; otherwise the map is cleared first
    // so ids absent from the new list disappear.
    if (gameInfoList != null && !gameInfoList.isEmpty()) {
      this.mGameInfoMap.clear();
      addGameInfoInCache(gameInfoList);
      GameBiz.deleteAllGameInfoFromDB();
      GameBiz.saveGameInfoToDB(gameInfoList);
    }
  }

  /**
   * The gameId argument is ignored; the entry's own getGameId is the key.
   */
  public void addCache(String gameId, GameInfo gameInfo) {
    addGameInfoInCache(gameInfo);
  }

  public GameInfo getCache(String gameId) {
    // Null or empty ids short-circuit to null, as a ConcurrentHashMap lookup with a null key would
    // throw.
    if (TextUtils.isEmpty(gameId)) {
      return null;
    }
    return this.mGameInfoMap.get(gameId);
  }

  public boolean hasCache(String gameId) {
    if (TextUtils.isEmpty(gameId)) {
      return false;
    }
    return this.mGameInfoMap.containsKey(gameId);
  }

  public boolean removeCache(String gameId) {
    // Returns false only for a null or empty id; otherwise true, even if the id was not cached.
    if (TextUtils.isEmpty(gameId)) {
      return false;
    }
    this.mGameInfoMap.remove(gameId);
    return true;
  }

  private void addGameInfoInCache(List<GameInfo> gameInfoList) {
    if (gameInfoList != null && !gameInfoList.isEmpty()) {
      for (GameInfo gameInfo : gameInfoList) {
        if (gameInfo != null) {
          gameInfo.setExistedLocalVersion(StringUtils.nullToEmpty(
              GameResourceBiz.getExistedGameVersion(gameInfo)));
          this.mGameInfoMap.put(gameInfo.getGameId(), gameInfo);
        }
      }
    }
  }

  @Override
  public boolean isCacheInited() {
    return false;
  }
}
