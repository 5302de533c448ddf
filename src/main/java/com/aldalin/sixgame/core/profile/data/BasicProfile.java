/*
 * Holds a user's birthday next to a ProfileCore that carries id, name, avatar and gender, and
 * forwards those getters and setters to the core. Instances come from the protobuf BasicProfile
 * through fromPb. They travel between Android components as a Parcelable, so writeToParcel and the
 * Parcel constructor must use the same field order. Cloning is deep, so the copy gets its own
 * core.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;

/**
 * 基本信息
 */
public class BasicProfile implements Parcelable, Cloneable {
    /**
     * Stored as an integer of the form yyyyMMdd, which getUpdateFormatBirthday relies on.
     */
    protected int birthday;
    protected ProfileCore core = new ProfileCore();

    public BasicProfile() {

    }

    public BasicProfile(@NonNull ProfileCore core, int birthday) {
        this.core = core;
        this.birthday = birthday;
    }

    /**
     * Returns null for a null message; the core is also null when the message carries no core
     * profile.
     */
    public static BasicProfile fromPb(SixGameProfile.BasicProfile basicProfile) {
        if (basicProfile == null) {
            return null;
        }
        return new BasicProfile(ProfileCore.fromPb(basicProfile.coreProfile), basicProfile.birthday);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object basicProfile = super.clone();
        ((BasicProfile) basicProfile).setCore((ProfileCore) core.clone());
        return basicProfile;
    }

    public String getAvatar() {
        return core.getAvatar();
    }

    public int getBirthday() {
        return birthday;
    }

    public int getGender() {
        return core.getGender();
    }

    public String getName() {
        return core.getName();
    }

    public ProfileCore getProfileCore() {
        return core;
    }

    /**
     * Inserts dashes from the right. 19800101 has length 8, so a dash goes in at index 6, giving
     * 198001-01, then at index 4, giving 1980-01-01. Inserting the later dash first keeps index 4
     * valid. Values of four or fewer digits come back unchanged.
     */
    public String getUpdateFormatBirthday() {
        StringBuilder builder = new StringBuilder(String.valueOf(birthday));
        int size = builder.length();
        if (size > 4) {
            builder.insert(size - 2, "-");
            builder.insert(size - 4, "-");
        }
        return builder.toString();
    }

    public long getUserId() {
        return core.getUserId();
    }

    public void setAvatar(String avatar) {
        ProfileCore profileCore = core;
        if (profileCore != null) {
            profileCore.setAvatar(avatar);
        }
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCore(ProfileCore core) {
        this.core = core;
    }

    public void setGender(int gender) {
        this.core.setGender(gender);
    }

    public void setName(String name) {
        this.core.setName(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The core is written first, then the birthday; the Parcel constructor reads them back in
        // this same order.
        dest.writeParcelable(this.core, flags);
        dest.writeInt(this.birthday);
    }

    protected BasicProfile(Parcel in) {
        core = in.readParcelable(ProfileCore.class.getClassLoader());
        birthday = in.readInt();
    }

    public static final Parcelable.Creator<BasicProfile> CREATOR = new BasicProfileCreator();
}
