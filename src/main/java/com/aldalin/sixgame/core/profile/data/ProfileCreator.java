/*
 * Builds Profile objects from a Parcel through its protected constructor, and sized arrays of
 * them, for Profile.CREATOR.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileCreator implements Parcelable.Creator<Profile> {
    @Override
    public Profile createFromParcel(Parcel source) {
        return new Profile(source);
    }

    @Override
    public Profile[] newArray(int size) {
        return new Profile[size];
    }
}
