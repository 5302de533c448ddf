/*
 * Holds a user's core identity: id, name, avatar and gender. Instances are built from protobuf
 * CoreProfile messages, either one at a time or as a list from a core profile fetch response
 * through parsePbArray. The class is Parcelable, and writeToParcel and the Parcel constructor
 * share a fixed field order.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * pb 核心数据对象
 */
public class ProfileCore implements Parcelable, Cloneable, IPBParse<ProfileCore> {
    protected String avatar;
    protected int gender;
    protected String name;
    protected long userId;

    public ProfileCore() {
    }

    public ProfileCore(long userId, String name, String avatar, int gender) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
    }

    /**
     * Returns null for a null message; otherwise copies uid, name, avatar and gender as they are.
     */
    public static ProfileCore fromPb(SixGameProfile.CoreProfile coreProfile) {
        if (coreProfile == null) {
            return null;
        }
        return new ProfileCore(coreProfile.uid, coreProfile.name, coreProfile.avatar, coreProfile.gender);
    }

    /**
     * Returns null rather than an empty list for a null or empty array. Null elements are skipped,
     * so the list can be shorter than the array.
     */
    public static ArrayList<ProfileCore> fromPbArray(SixGameProfile.CoreProfile[] coreProfiles) {
        if (coreProfiles == null || coreProfiles.length == 0) {
            return null;
        }
        int size = coreProfiles.length;
        ArrayList<ProfileCore> arr = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ProfileCore core = fromPb(coreProfiles[i]);
            if (core != null) {
                arr.add(core);
            }
        }
        return arr;
    }

    /**
     * The field-by-field copy from Object.clone is enough here, because the fields are primitives
     * and Strings, which are immutable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * An id of zero, the default for a new instance, or any lower value counts as invalid.
     */
    public boolean isValid() {
        return userId > 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order id, name, avatar, gender; the Parcel constructor must read in this
        // same order.
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
    }

    protected ProfileCore(Parcel in) {
        userId = in.readLong();
        name = in.readString();
        avatar = in.readString();
        gender = in.readInt();
    }

    public static final Creator<ProfileCore> CREATOR = new ProfileCoreCreator();

    /**
     * Returns null for any input.
     */
    @Override
    public ProfileCore parsePb(Object... objects) {
        return null;
    }

    /**
     * Reads only the first argument, and converts its core profile array when it is a
     * ProfileCoreGetResponse. Any other input gives null, and so does an empty array.
     */
    @Override
    public ArrayList<ProfileCore> parsePbArray(Object... objects) {
        if (objects != null && objects.length > 0) {
            Object o = objects[0];
            if (o instanceof SixGameProfile.ProfileCoreGetResponse) {
                SixGameProfile.ProfileCoreGetResponse response = (SixGameProfile.ProfileCoreGetResponse) o;
                return ProfileCore.fromPbArray(response.coreProfile);
            }
        }
        return null;
    }
}
