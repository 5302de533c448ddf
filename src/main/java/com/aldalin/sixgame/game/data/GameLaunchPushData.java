/*
 * Wraps a game launch push message. parseFromPb copies its ids and its game and engine info, and
 * builds a GameTeam for the player's side and one for each enemy side. The uid helpers then
 * flatten those teams, own team first and enemies in message order. The Parcel constructor and
 * writeToParcel move the ids and teams through a Parcel in one fixed order, with the enemy teams
 * as a Parcelable array.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;
import com.kwai.chat.components.utils.StringUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameLaunchPushData implements Parcelable {
  private String gameId;
  private String roomId;
  private String arenaId;
  private String clientSeq;
  private GameInfoData gameInfo;
  private GameTeam myTeam;
  private GameEngine engineInfo;
  private GameTeam[] enemyTeamArray;

  public GameLaunchPushData() {
  }

  /**
   * Returns null for a null message. myTeam is always constructed, even when the message has no
   * team, in which case its teamId and teamArray are null. enemyTeamArray stays null when there
   * are no enemies.
   */
  public static GameLaunchPushData parseFromPb(SixGameMatch.GameLaunchPush launchPush) {
    if (launchPush == null) {
      return null;
    }
    GameLaunchPushData data = new GameLaunchPushData();
    data.gameId = launchPush.gameId;
    data.roomId = launchPush.roomId;
    data.clientSeq = launchPush.clientSeq;
    // Only arenaId passes through StringUtils.nullToEmpty; the other ids are copied as they are.
    data.arenaId = StringUtils.nullToEmpty(launchPush.arenaId);
    data.gameInfo = GameInfoData.fromProto(launchPush.gameInfo);
    data.engineInfo = GameEngine.fromProto(launchPush.engineInfo);
    data.myTeam = new GameTeam(launchPush.myTeam);

    if (launchPush.enemy != null && launchPush.enemy.length > 0) {
      final int len = launchPush.enemy.length;
      data.enemyTeamArray = new GameTeam[len];
      for (int i = 0; i < len; i++) {
        data.enemyTeamArray[i] = new GameTeam(launchPush.enemy[i]);
      }
    }
    return data;
  }

  public GameLaunchPushData(Parcel in) {
    readFromParcel(in);
  }

  public static final Creator<GameLaunchPushData> CREATOR = new GameLaunchPushDataCreator();

  private void readFromParcel(Parcel in) {
    gameId = in.readString();
    roomId = in.readString();
    arenaId = in.readString();
    clientSeq = in.readString();
    myTeam = in.readParcelable(GameTeam.class.getClassLoader());

    // readParcelableArray returns a Parcelable[], which cannot be cast to GameTeam[], so
    // Arrays.copyOf builds an array of the right runtime type. A null array leaves enemyTeamArray
    // null.
    Parcelable[] parcelables = in.readParcelableArray(GameTeam.class.getClassLoader());
    if (parcelables != null) {
      enemyTeamArray = Arrays.copyOf(parcelables, parcelables.length, GameTeam[].class);
    }
  }

  /**
   * True when gameId is neither null nor empty.
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(gameId);
  }

  public String getRoomId() {
    return roomId;
  }

  /**
   * Counts all uids first so the array is sized exactly, then fills it in the same order, skipping
   * null teams in both passes. For example, an own team of 2 and enemy teams of 3 and 1 give an
   * array of 6, with the own uids at 0 and 1.
   */
  public String[] getAllStrUids() {
    int len = 0;
    if (myTeam != null && myTeam.teamArray != null) {
      len += myTeam.teamArray.length;
    }
    if (enemyTeamArray != null && enemyTeamArray.length > 0) {
      for (GameTeam team : enemyTeamArray) {
        if (team != null && team.teamArray != null) {
          len += team.teamArray.length;
        }
      }
    }
    String[] uidArray = new String[len];
    int index = 0;

    if (myTeam != null && myTeam.teamArray != null && myTeam.teamArray.length > 0) {
      for (long id : myTeam.teamArray) {
        uidArray[index++] = String.valueOf(id);
      }
    }
    if (enemyTeamArray != null && enemyTeamArray.length > 0) {
      for (GameTeam team : enemyTeamArray) {
        if (team != null && team.teamArray != null && team.teamArray.length > 0) {
          for (long id : team.teamArray) {
            uidArray[index++] = String.valueOf(id);
          }
        }
      }
    }
    Logger.logVerbose("launch push all uids=" + Arrays.toString(uidArray));
    return uidArray;
  }

  /**
   * Uses the same order as getAllStrUids but returns Long values, and duplicate uids are kept.
   */
  public List<Long> getAllUidList() {
    List<Long> uidList = new ArrayList<>();
    if (myTeam != null && myTeam.teamArray != null && myTeam.teamArray.length > 0) {
      for (long id : myTeam.teamArray) {
        uidList.add(id);
      }
    }
    if (enemyTeamArray != null && enemyTeamArray.length > 0) {
      for (GameTeam team : enemyTeamArray) {
        if (team != null && team.teamArray != null && team.teamArray.length > 0) {
          for (long id : team.teamArray) {
            uidList.add(id);
          }
        }
      }
    }
    return uidList;
  }

  /**
   * Excludes the player's own team, and returns an empty list rather than null when there are no
   * enemies.
   */
  public List<Long> getEnemyUids() {
    List<Long> uidList = new ArrayList<>();
    if (enemyTeamArray != null && enemyTeamArray.length > 0) {
      for (GameTeam team : enemyTeamArray) {
        if (team != null && team.teamArray != null && team.teamArray.length > 0) {
          for (long id : team.teamArray) {
            uidList.add(id);
          }
        }
      }
    }
    Logger.logVerbose("launch push enemy uids=" + uidList);
    return uidList;
  }

  public String getArenaId() {
    return arenaId;
  }

  public GameInfoData getGameInfo() {
    return gameInfo;
  }

  public GameTeam getMyTeam() {
    return myTeam;
  }

  public GameEngine getEngineInfo() {
    return engineInfo;
  }

  public String getGameId() {
    return gameId;
  }

  public String getClientSeq() {
    return clientSeq;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Write order must match readFromParcel: four strings, then myTeam, then the enemy array.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(gameId);
    dest.writeString(roomId);
    dest.writeString(arenaId);
    dest.writeString(clientSeq);
    dest.writeParcelable(myTeam, flags);
    dest.writeParcelableArray(enemyTeamArray, flags);
  }
}
