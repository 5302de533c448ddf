/*
 * Holds one third-party account entry as an integer type and a string value. Entries are converted
 * from protobuf messages, either one at a time or as a list for ThirdPartyAccountInfo. The class
 * is Parcelable, with the type written before the value.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * pb 第三方信息
 */
public class ThirdPartyProfile implements Parcelable, Cloneable {
    @SerializedName("type")
    protected int type;
    @SerializedName("value")
    protected String value;

    public ThirdPartyProfile() {
    }

    public ThirdPartyProfile(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns null for a null message; otherwise copies type and value as they are.
     */
    public static ThirdPartyProfile fromPb(SixGameProfile.ThirdPartyProfile thirdPartyProfile) {
        if (thirdPartyProfile == null) {
            return null;
        }
        return new ThirdPartyProfile(thirdPartyProfile.type, thirdPartyProfile.value);
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Null elements are dropped, so
     * the result can be shorter than the input.
     */
    public static List<ThirdPartyProfile> fromPbArray(SixGameProfile.ThirdPartyProfile[] thirdPartyProfiles) {
        if (thirdPartyProfiles == null || thirdPartyProfiles.length == 0) {
            return null;
        }
        int size = thirdPartyProfiles.length;
        List<ThirdPartyProfile> arr = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ThirdPartyProfile profile = fromPb(thirdPartyProfiles[i]);
            if (profile != null) {
                arr.add(profile);
            }
        }
        return arr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads type, then value, in this same order.
        dest.writeInt(this.type);
        dest.writeString(this.value);
    }

    protected ThirdPartyProfile(Parcel in) {
        type = in.readInt();
        value = in.readString();
    }

    public static final Parcelable.Creator<ThirdPartyProfile> CREATOR = new ThirdPartyProfileCreator();
}
