/*
 * Summarizes one game, copied from the hall GameBrief message by parsePb and carried through a
 * Parcel by the Parcel constructor and writeToParcel, which must agree on field order.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

public class GameBrief implements Parcelable {
  //游戏id
  public String mGameId;

  //游戏名称
  public String mGameName;

  //游戏图标
  public String mGameIcon;

  //游戏描述
  public String mDesc;

  //玩家人数
  public int mPlayerCount;

  //最小赌注
  public int mMinBet;

  public GameBrief() {
  }

  /**
   * Returns null for a null message, so owners such as GameArenaGameInfo may hold a null brief.
   */
  public static GameBrief parsePb(SixGameInfo.GameBrief gamebrief) {
    if (gamebrief == null) {
      return null;
    }

    GameBrief gameBrief = new GameBrief();
    gameBrief.mGameId = gamebrief.gameId;
    gameBrief.mGameName = gamebrief.gameName;
    gameBrief.mGameIcon = gamebrief.gameIcon;
    gameBrief.mPlayerCount = gamebrief.playerCount;
    gameBrief.mDesc = gamebrief.description;
    gameBrief.mMinBet = gamebrief.minBet;

    return gameBrief;
  }

  public GameBrief(Parcel in) {
    readFromParcel(in);
  }

  public static final Creator<GameBrief> CREATOR = new GameBriefCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Strings come first, then the two ints. mDesc is fourth here even though parsePb assigns it
   * after the player count.
   */
  private void readFromParcel(Parcel in) {
    mGameId = in.readString();
    mGameName = in.readString();
    mGameIcon = in.readString();
    mDesc = in.readString();
    mPlayerCount = in.readInt();
    mMinBet = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mGameId);
    dest.writeString(mGameName);
    dest.writeString(mGameIcon);
    dest.writeString(mDesc);
    dest.writeInt(mPlayerCount);
    dest.writeInt(mMinBet);
  }
}
