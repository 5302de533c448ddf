/*
 * Season metadata copied from the protobuf season message: id, name, start and end times, and
 * whether the user has subscribed.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;

public class GameArenaSeasonInfo {
  public long mEndTime;
  public String mSeasonId;
  public String mSeasonName;
  public long mStartTime;
  public boolean mSubscribed;

  public static GameArenaSeasonInfo parsePb(SixGameArena.GameArenaSeason pb) {
    if (pb == null) {
      return null;
    }
    GameArenaSeasonInfo info = new GameArenaSeasonInfo();
    info.mSeasonId = pb.seasonId;
    info.mStartTime = pb.startTime;
    info.mEndTime = pb.endTime;
    // The protobuf field subscribe becomes mSubscribed.
    info.mSubscribed = pb.subscribe;
    info.mSeasonName = pb.seasonName;
    return info;
  }
}
