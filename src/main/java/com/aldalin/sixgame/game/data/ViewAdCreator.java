/*
 * Parcelable.Creator for ViewAd: createFromParcel delegates to its Parcel constructor, and
 * newArray allocates a typed array.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewAdCreator implements Parcelable.Creator<ViewAd> {
    @Override
    public ViewAd createFromParcel(Parcel in) {
        return new ViewAd(in);
    }

    @Override
    public ViewAd[] newArray(int size) {
        return new ViewAd[size];
    }
}
