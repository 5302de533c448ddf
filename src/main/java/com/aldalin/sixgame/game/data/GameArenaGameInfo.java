/*
 * Holds one arena game: its GameBrief and its list of arena sessions. The static parseFromPb
 * builds it from an arena info message, and the IPBParse parsePb unwraps an info response and
 * delegates there. The Parcel constructor and writeToParcel move both fields through a Parcel in a
 * fixed order.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class GameArenaGameInfo implements Parcelable, IPBParse<GameArenaGameInfo> {

  public List<GameArenaSessionInfo> mArenaSessionInfoList;
  public GameBrief mGameBrief;

  public GameArenaGameInfo() {
  }

  /**
   * The session list stays null when the message has no arena entries, so readers must check for
   * null before iterating.
   */
  public static GameArenaGameInfo parseFromPb(SixGameArena.GameArenaInfo arenaInfo) {
    if (arenaInfo == null) {
      return null;
    }

    GameArenaGameInfo info = new GameArenaGameInfo();
    info.mGameBrief = GameBrief.parsePb(arenaInfo.game);
    if (arenaInfo.arena != null && arenaInfo.arena.length > 0) {
      info.mArenaSessionInfoList = new ArrayList<>();
      for (SixGameArena.GameArena arena : arenaInfo.arena) {
        GameArenaSessionInfo sessionInfo = GameArenaSessionInfo.parsePb(arena);
        if (sessionInfo != null) {
          info.mArenaSessionInfoList.add(sessionInfo);
        }
      }
    }
    return info;
  }

  public GameArenaGameInfo(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Ignores this instance's fields and returns a new object. It returns null when the first
   * argument is not a GameArenaInfoResponse or its arena is null.
   */
  @Override
  public GameArenaGameInfo parsePb(Object... objects) {
    SixGameArena.GameArenaInfo gameArenaInfo = null;
    if (objects != null && objects.length > 0 && objects[0] instanceof SixGameArena.GameArenaInfoResponse) {
      gameArenaInfo = ((SixGameArena.GameArenaInfoResponse) objects[0]).arena;
    }

    if (gameArenaInfo != null) {
      return parseFromPb(gameArenaInfo);
    }

    return null;
  }

  @Override
  public ArrayList<GameArenaGameInfo> parsePbArray(Object... objects) {
    return null;
  }

  public static final Creator<GameArenaGameInfo> CREATOR = new GameArenaGameInfoCreator();

  /**
   * Must read in the same order that writeToParcel writes: the brief first, then the session list.
   */
  private void readFromParcel(Parcel in) {
    mGameBrief = in.readParcelable(GameBrief.class.getClassLoader());
    mArenaSessionInfoList = in.readArrayList(GameArenaSessionInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(mGameBrief, flags);
    dest.writeList(mArenaSessionInfoList);
  }
}
