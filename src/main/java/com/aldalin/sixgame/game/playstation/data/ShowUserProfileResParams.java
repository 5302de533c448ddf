/*
 * Holds a user's profile: id, icon, name, gender, age, address, medal image, follow and friend
 * flags, and level. It is serialized for Gson under matching keys and for Android parcels.
 * writeToParcel and readFromParcel must keep the same field order, which differs from the
 * constructor's, because a parcel carries values without names.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShowUserProfileResParams implements Parcelable{


    public ShowUserProfileResParams() {
    }


    public ShowUserProfileResParams(long userId, String icon, String name, int gender, String age, String address, String medalImg, boolean isMyFollow, boolean isMyFriend, int userLevel) {
        this.userId = userId;
        this.icon = icon;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.address = address;
        this.medalImg = medalImg;
        this.isMyFollow = isMyFollow;
        this.isMyFriend = isMyFriend;
        this.userLevel = userLevel;
    }

    @SerializedName("userId")
    public long userId;

    @SerializedName("icon")
    public String icon;

    @SerializedName("name")
    public String name;

    @SerializedName("gender")
    public int gender;

    @SerializedName("age")
    public String age;

    @SerializedName("address")
    public String address;

    @SerializedName("medalImg")
    public String medalImg;

    @SerializedName("isMyFollow")
    public boolean isMyFollow;

    @SerializedName("isMyFriend")
    public boolean isMyFriend;

    @SerializedName("userLevel")
    public int userLevel;


    ShowUserProfileResParams(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel source) {
        userId = source.readLong();
        icon = source.readString();
        name = source.readString();
        gender = source.readInt();
        age = source.readString();
        address = source.readString();
        // Booleans travel as ints, so any non-zero value reads back as true, matching the 1 or 0
        // that writeToParcel writes.
        isMyFollow = source.readInt() != 0;
        isMyFriend = source.readInt() != 0;
        // The medal image is read after the two flags, mirroring its position in writeToParcel.
        medalImg = source.readString();
        userLevel = source.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<ShowUserProfileResParams> CREATOR = new ShowUserProfileParamsCreator();

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(userId);
        parcel.writeString(icon);
        parcel.writeString(name);
        parcel.writeInt(gender);
        parcel.writeString(age);
        parcel.writeString(address);
        parcel.writeInt(isMyFollow ? 1 : 0);
        parcel.writeInt(isMyFriend ? 1:0);
        parcel.writeString(medalImg);
        parcel.writeInt(userLevel);
    }
}
