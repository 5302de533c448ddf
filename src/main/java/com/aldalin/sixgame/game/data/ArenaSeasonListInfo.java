/*
 * Parses a season list response into the current and next seasons, each built by
 * ArenaSeasonInfo.parseFromPb.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * 房间列表 ：
 * 当前赛季
 * 下期赛季
 */
public class ArenaSeasonListInfo implements IPBParse {
  /**
   * 当前赛季信息
   */
  public ArenaSeasonInfo curSeason;
  /**
   * 下期赛季信息
   */
  public ArenaSeasonInfo nextSeason;

  /**
   * With a non-empty argument array this returns this object itself. When the first element is not
   * a GameArenaListResponse, both seasons keep their previous values. Null or empty input returns
   * null.
   */
  @Override
  public Object parsePb(Object[] objects) {
    ArenaSeasonListInfo seasonListInfo = null;
    if (objects != null && objects.length > 0) {
      seasonListInfo = this;
      if (objects[0] instanceof SixGameArena.GameArenaListResponse) {
        SixGameArena.GameArenaListResponse response = (SixGameArena.GameArenaListResponse) objects[0];
        seasonListInfo.curSeason = ArenaSeasonInfo.parseFromPb(response.curSeason);
        seasonListInfo.nextSeason = ArenaSeasonInfo.parseFromPb(response.nextSeason);
      }
    }
    return seasonListInfo;
  }

  @Override
  public ArrayList<ArenaSeasonListInfo> parsePbArray(Object... objects) {
    return null;
  }
}
