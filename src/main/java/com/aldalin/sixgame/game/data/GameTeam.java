/*
 * Holds one team's id and member uids, built from a team message and carried through a Parcel.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;

public class GameTeam implements Parcelable {
  /**
   * 队伍标识
   */
  public String teamId;

  /**
   * 队伍uid列表
   */
  public long[] teamArray;

  /**
   * A null message leaves both fields null. teamArray is allocated only when users exist, and
   * holds each uid in order.
   */
  public GameTeam(SixGameBase.Team team) {
    if (team != null) {
      this.teamId = team.teamId;
      if (team.user != null && team.user.length > 0) {
        final int len = team.user.length;
        teamArray = new long[len];
        for (int i = 0; i < len; i++) {
          teamArray[i] = team.user[i].uid;
        }
      }
    }
  }

  public GameTeam(Parcel in) {
    readFromParcel(in);
  }

  public static final Creator<GameTeam> CREATOR = new GameTeamCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  private void readFromParcel(Parcel in) {
    teamId = in.readString();
    // This explicit length sizes teamArray before readLongArray, which needs an array of matching
    // length. For uids {7, 9}, the parcel holds the id, then 2, then writeLongArray's own data.
    final int len = in.readInt();
    if (len > 0) {
      teamArray = new long[len];
      in.readLongArray(teamArray);
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(teamId);
    if (teamArray != null) {
      dest.writeInt(teamArray.length);
      dest.writeLongArray(teamArray);
    } else {
      // readFromParcel always reads a length
      dest.writeInt(0);
    }
  }
}
