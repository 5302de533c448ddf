/*
 * Parcelable factory that rebuilds ShowUserProfileResParams objects by handing the parcel to that
 * class's Parcel constructor, and allocates typed arrays of them.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowUserProfileParamsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShowUserProfileResParams(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShowUserProfileResParams[size];
    }
}
