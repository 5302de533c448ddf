/*
 * One arena season: its season info and the list of arena games, built from the protobuf wrapper.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;

import java.util.ArrayList;
import java.util.List;

public class GameArenaSeason {
  public List<GameArenaGameInfo> mArenaGameInfoList;
  public GameArenaSeasonInfo mSeasonInfo;

  public static GameArenaSeason parsePb(SixGameArena.GameArenaWraper pb) {
    if (pb == null) {
      return null;
    }
    GameArenaSeason season = new GameArenaSeason();
    season.mSeasonInfo = GameArenaSeasonInfo.parsePb(pb.season);
    // With no arena entries the list stays null rather than empty; null entries from parseFromPb
    // are dropped.
    if (pb.arenaInfo != null && pb.arenaInfo.length > 0) {
      season.mArenaGameInfoList = new ArrayList<>();
      for (SixGameArena.GameArenaInfo info : pb.arenaInfo) {
        GameArenaGameInfo arenaGameInfo = GameArenaGameInfo.parseFromPb(info);
        if (arenaGameInfo != null) {
          season.mArenaGameInfoList.add(arenaGameInfo);
        }
      }
    }
    return season;
  }
}
