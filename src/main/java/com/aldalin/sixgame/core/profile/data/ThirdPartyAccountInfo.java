/*
 * Groups a registration time with the list of third-party profiles linked to an account. It is
 * built from the protobuf AccountInfo and carries Gson key names for JSON. It is also Parcelable,
 * with the list written before the registration time.
 */
package com.aldalin.sixgame.core.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方账号信息
 */
public class ThirdPartyAccountInfo implements Parcelable, Cloneable {
    @SerializedName("registerTime")
    protected long registerTime;
    /**
     * Gson maps the JSON key thirdPartyProfile onto this list field.
     */
    @SerializedName("thirdPartyProfile")
    protected List<ThirdPartyProfile> thirdPartyProfileList = new ArrayList<>();

    public ThirdPartyAccountInfo() {

    }

    public ThirdPartyAccountInfo(List<ThirdPartyProfile> thirdPartyAccountInfo, long registerTime) {
        this.thirdPartyProfileList = thirdPartyAccountInfo;
        this.registerTime = registerTime;
    }

    public static ThirdPartyAccountInfo fromPb(SixGameProfile.AccountInfo accountInfo) {
        if (accountInfo == null) {
            return null;
        }
        // The list is null rather than empty when the message has no third-party profiles, because
        // fromPbArray returns null for an empty array.
        return new ThirdPartyAccountInfo(ThirdPartyProfile.fromPbArray(accountInfo.thirdPartyProfile), accountInfo.registerTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public List<ThirdPartyProfile> getThirdPartyProfileList() {
        return thirdPartyProfileList;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setThirdPartyProfileList(List<ThirdPartyProfile> thirdPartyProfileList) {
        this.thirdPartyProfileList = thirdPartyProfileList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(thirdPartyProfileList);
        dest.writeLong(this.registerTime);
    }

    protected ThirdPartyAccountInfo(Parcel in) {
        // The field initializer has already created an empty list, which readList fills. The list
        // must be read before the time to match writeToParcel.
        in.readList(thirdPartyProfileList, ThirdPartyAccountInfo.class.getClassLoader());
        registerTime = in.readLong();
    }

    public static final Parcelable.Creator<ThirdPartyAccountInfo> CREATOR = new ThirdPartyAccountInfoCreator();
}
