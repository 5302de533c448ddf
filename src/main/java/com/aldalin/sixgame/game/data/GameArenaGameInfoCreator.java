/*
 * Parcelable creator for GameArenaGameInfo, exposed as its CREATOR. Rebuilding delegates to the
 * Parcel constructor, and newArray allocates a null-filled array.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GameArenaGameInfoCreator implements Parcelable.Creator<GameArenaGameInfo> {
  @Override
  public GameArenaGameInfo createFromParcel(Parcel source) {
    return new GameArenaGameInfo(source);
  }

  @Override
  public GameArenaGameInfo[] newArray(int size) {
    return new GameArenaGameInfo[size];
  }
}
