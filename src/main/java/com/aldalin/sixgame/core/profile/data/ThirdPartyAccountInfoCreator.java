/*
 * Builds ThirdPartyAccountInfo objects from a Parcel through its protected constructor, and sized
 * arrays of them, for ThirdPartyAccountInfo.CREATOR.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ThirdPartyAccountInfoCreator implements Parcelable.Creator<ThirdPartyAccountInfo> {
    @Override
    public ThirdPartyAccountInfo createFromParcel(Parcel source) {
        return new ThirdPartyAccountInfo(source);
    }

    @Override
    public ThirdPartyAccountInfo[] newArray(int size) {
        return new ThirdPartyAccountInfo[size];
    }
}
