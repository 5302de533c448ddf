/*
 * Holds the settings of one arena session entry, copied from an arena message by parsePb and
 * carried through a Parcel. The read and write methods must keep the same field order.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;

public class GameArenaSessionInfo implements Parcelable {
  public String mArenaId;
  //模式名称
  public String mName;
  //模式奖励数量
  public int mReward;
  //模式赌注数量
  public int mBet;
  //置灰
  public boolean mDisabled;
  //推荐
  public boolean mRecommend;

  public String mBg;

  /**
   * Filled from the message's arenaEntrance field, not from a field named type.
   */
  public int mArenaType;

  public int mTextColor;
  public int mAdNum;
  public long mAdCdEndTime;

  public GameArenaSessionInfo() {
  }

  /**
   * Returns null for a null message; otherwise it copies every field one to one.
   */
  public static GameArenaSessionInfo parsePb(SixGameArena.GameArena gameArena) {
    if (gameArena == null) {
      return null;
    }

    GameArenaSessionInfo gameArenaSessionInfo = new GameArenaSessionInfo();
    gameArenaSessionInfo.mArenaId = gameArena.arenaId;
    gameArenaSessionInfo.mName = gameArena.name;
    gameArenaSessionInfo.mReward = gameArena.reward;
    gameArenaSessionInfo.mBet = gameArena.bet;
    gameArenaSessionInfo.mDisabled = gameArena.disabled;
    gameArenaSessionInfo.mRecommend = gameArena.recommended;
    gameArenaSessionInfo.mBg = gameArena.backgroundImage;
    gameArenaSessionInfo.mTextColor = gameArena.textColor;
    gameArenaSessionInfo.mArenaType = gameArena.arenaEntrance;
    gameArenaSessionInfo.mAdNum = gameArena.adNum;
    gameArenaSessionInfo.mAdCdEndTime = gameArena.adCdEndTime;

    return gameArenaSessionInfo;
  }

  public GameArenaSessionInfo(Parcel in) {
    readFromParcel(in);
  }

  public static final Creator<GameArenaSessionInfo> CREATOR = new GameArenaSessionInfoCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order differs from the field declarations: mBg comes third, after mName. Changing it here
   * without the same change in writeToParcel shifts every later value.
   */
  private void readFromParcel(Parcel in) {
    mArenaId = in.readString();
    mName = in.readString();
    mBg = in.readString();
    mReward = in.readInt();
    mBet = in.readInt();
    // Booleans travel as one byte, 1 for true and 0 for false, and any other byte reads as false.
    mDisabled = in.readByte() == 1;
    mRecommend = in.readByte() == 1;
    mTextColor = in.readInt();
    mArenaType = in.readInt();
    mAdNum = in.readInt();
    mAdCdEndTime = in.readLong();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mArenaId);
    dest.writeString(mName);
    dest.writeString(mBg);
    dest.writeInt(mReward);
    dest.writeInt(mBet);
    // Pairs with the readByte comparisons in readFromParcel.
    dest.writeByte((byte) (mDisabled ? 1 : 0));
    dest.writeByte((byte) (mRecommend ? 1 : 0));
    dest.writeInt(mTextColor);
    dest.writeInt(mArenaType);
    dest.writeInt(mAdNum);
    dest.writeLong(mAdCdEndTime);
  }
}
