/*
 * Parcelable creator behind GameBrief.CREATOR. It rebuilds through the Parcel constructor and
 * sizes arrays for newArray.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GameBriefCreator implements Parcelable.Creator<GameBrief> {
  @Override
  public GameBrief createFromParcel(Parcel source) {
    return new GameBrief(source);
  }

  @Override
  public GameBrief[] newArray(int size) {
    return new GameBrief[size];
  }
}
