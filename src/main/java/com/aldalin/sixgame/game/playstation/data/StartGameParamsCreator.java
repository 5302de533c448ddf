/*
 * Parcelable factory for StartGameParams that passes the parcel to the package-private constructor
 * with a null creator, and allocates typed arrays.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.os.Parcel;
import android.os.Parcelable;

final class StartGameParamsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new StartGameParams(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new StartGameParams[size];
    }
}
