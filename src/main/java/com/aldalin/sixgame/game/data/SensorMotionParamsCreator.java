/*
 * Parcelable.Creator that rebuilds SensorMotionParams by passing the Parcel to its Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SensorMotionParamsCreator implements Parcelable.Creator<SensorMotionParams> {
    @Override
    public SensorMotionParams createFromParcel(Parcel in) {
        return new SensorMotionParams(in);
    }

    @Override
    public SensorMotionParams[] newArray(int size) {
        return new SensorMotionParams[size];
    }
}
