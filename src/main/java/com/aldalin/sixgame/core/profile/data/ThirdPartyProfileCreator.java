/*
 * Builds ThirdPartyProfile objects from a Parcel through its protected constructor, and sized
 * arrays of them, for ThirdPartyProfile.CREATOR.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ThirdPartyProfileCreator implements Parcelable.Creator<ThirdPartyProfile> {
    @Override
    public ThirdPartyProfile createFromParcel(Parcel source) {
        return new ThirdPartyProfile(source);
    }

    @Override
    public ThirdPartyProfile[] newArray(int size) {
        return new ThirdPartyProfile[size];
    }
}
