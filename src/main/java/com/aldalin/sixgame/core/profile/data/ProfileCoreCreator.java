/*
 * Builds ProfileCore objects from a Parcel through its protected constructor, and sized arrays of
 * them, for ProfileCore.CREATOR.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileCoreCreator implements Parcelable.Creator<ProfileCore> {
    @Override
    public ProfileCore createFromParcel(Parcel source) {
        return new ProfileCore(source);
    }

    @Override
    public ProfileCore[] newArray(int size) {
        return new ProfileCore[size];
    }
}
