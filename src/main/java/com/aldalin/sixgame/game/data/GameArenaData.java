/*
 * Arena list response holder: parsePb fills the current and next season from a
 * GameArenaListResponse passed as its first argument.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameArenaData implements IPBParse<GameArenaData> {
  public GameArenaSeason mCurSeason;
  public GameArenaSeason mNextSeason;

  /**
   * Returns null with no arguments; with a first argument of another type it returns this with
   * both seasons left unchanged.
   */
  public GameArenaData parsePb(Object... args) {
    if (args == null || args.length <= 0) {
      return null;
    }
    if (args[0] instanceof SixGameArena.GameArenaListResponse) {
      SixGameArena.GameArenaListResponse pb = (SixGameArena.GameArenaListResponse) args[0];
      this.mCurSeason = GameArenaSeason.parsePb(pb.curSeason);
      this.mNextSeason = GameArenaSeason.parsePb(pb.nextSeason);
    }
    return this;
  }

  public ArrayList<GameArenaData> parsePbArray(Object... objects) {
    // Always returns null; array parsing is not done here.
    return null;
  }
}
