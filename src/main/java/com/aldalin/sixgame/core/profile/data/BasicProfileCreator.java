/*
 * Builds BasicProfile objects from a Parcel through its protected constructor, and sized arrays of
 * them, for BasicProfile.CREATOR.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BasicProfileCreator implements Parcelable.Creator<BasicProfile> {
    @Override
    public BasicProfile createFromParcel(Parcel source) {
        return new BasicProfile(source);
    }

    @Override
    public BasicProfile[] newArray(int size) {
        return new BasicProfile[size];
    }
}
