/*
 * Parcelable.Creator that Android uses to rebuild a GameLaunchPushData from a Parcel by handing it
 * to that class's Parcel constructor, and to allocate typed arrays of it.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GameLaunchPushDataCreator implements Parcelable.Creator<GameLaunchPushData> {

    @Override
    public GameLaunchPushData createFromParcel(Parcel in) {
        return new GameLaunchPushData(in);
    }

    @Override
    public GameLaunchPushData[] newArray(int size) {
        return new GameLaunchPushData[size];
    }
}
