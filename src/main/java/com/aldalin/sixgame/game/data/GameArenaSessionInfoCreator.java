/*
 * Parcelable creator held in GameArenaSessionInfo.CREATOR. createFromParcel calls the Parcel
 * constructor, and newArray returns an array of null slots.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GameArenaSessionInfoCreator implements Parcelable.Creator<GameArenaSessionInfo> {
  @Override
  public GameArenaSessionInfo createFromParcel(Parcel source) {
    return new GameArenaSessionInfo(source);
  }

  @Override
  public GameArenaSessionInfo[] newArray(int size) {
    return new GameArenaSessionInfo[size];
  }
}
