/*
 * Turns one season wrapper message into a season record plus its arena list. parseFromPb copies
 * the season fields and hands each arena entry to GameArenaGameInfo.parseFromPb.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛季活动 bean
 */
public class ArenaSeasonInfo {
  /**
   * 赛季信息
   */
  public SeasonInfo season;
  /**
   * 房间列表
   */
  public List<GameArenaGameInfo> arenas;

  /**
   * Returns null only for a null wrapper. Otherwise it returns an object whose season or arenas
   * stay null when the message lacks them.
   */
  public static ArenaSeasonInfo parseFromPb(SixGameArena.GameArenaWraper wraper) {
    if (wraper == null) {
      return null;
    }
    ArenaSeasonInfo allArenaInfo = new ArenaSeasonInfo();
    if (wraper.season != null) {
      allArenaInfo.season = new SeasonInfo();
      allArenaInfo.season.seasonId = wraper.season.seasonId;
      allArenaInfo.season.startTime = wraper.season.startTime;
      allArenaInfo.season.endTime = wraper.season.endTime;
      allArenaInfo.season.subscribed = wraper.season.subscribe;
      allArenaInfo.season.seasonName = wraper.season.seasonName;
    }
    if (wraper.arenaInfo != null && wraper.arenaInfo.length > 0) {
      allArenaInfo.arenas = new ArrayList<>();
      // Entries that parse to null are dropped, so arenas can end up empty even though the wrapper
      // had entries.
      for (SixGameArena.GameArenaInfo arenaInfo : wraper.arenaInfo) {
        GameArenaGameInfo info = GameArenaGameInfo.parseFromPb(arenaInfo);
        if (info != null) {
          allArenaInfo.arenas.add(info);
        }
      }
    }
    return allArenaInfo;
  }
}
