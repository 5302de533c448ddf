/*
 * Combines a BasicProfile and a ThirdPartyAccountInfo into a full user profile, and hands name,
 * avatar, gender, id and birthday access on to the basic profile and its core. It is filled either
 * by the static fromPb or by parsePb on a profile fetch response, and is passed between components
 * as a Parcelable. Static helpers turn a yyyyMMdd birthday into a localized string that holds the
 * age and the zodiac sign, reading app resources through AppContext.
 */
package com.aldalin.sixgame.core.profile.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.context.AppContext;
import app.log.Logger;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.data.IPBParse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户信息对象
 */
public class Profile implements Parcelable, Cloneable, IPBParse<Profile> {
    protected ThirdPartyAccountInfo accountInfo = new ThirdPartyAccountInfo();
    protected BasicProfile basicProfile = new BasicProfile();

    public Profile() {
    }

    public Profile(BasicProfile basicProfile, ThirdPartyAccountInfo accountInfo) {
        this.basicProfile = basicProfile;
        this.accountInfo = accountInfo;
    }

    /**
     * Returns null for a null message; either part is null when the message lacks it.
     */
    public static Profile fromPb(SixGameProfile.UserProfile profile) {
        if (profile == null) {
            return null;
        }
        return new Profile(BasicProfile.fromPb(profile.basicProfile), ThirdPartyAccountInfo.fromPb(profile.accountInfo));
    }

    /**
     * month is zero-based, because both callers take it from Calendar. The method starts from one
     * less than the year difference and adds one once this year's birthday is reached. Someone
     * born 30 years before the current year gets 29 before their month and day, and 30 on or after
     * them.
     */
    private static int getAge(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year - 1;
        if (now.get(Calendar.MONTH) > month) {
            age++;
        } else if (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) >= day) {
            age++;
        }
        return age;
    }

    /**
     * @param birthday 代表生日类型如 19800101
     * @return 格式化输出
     */
    public static String getAgeStr(int birthday) {
        String ageStr;
        String constellation;
        Calendar calendar = getCalendar(birthday);
        // A null calendar means the birthday could not be parsed, and an empty string is returned.
        if (calendar != null) {
            int age = getAge(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                    , calendar.get(Calendar.DAY_OF_MONTH));
            constellation = getConstellationName(calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Ages above 100 are shown as 100.
            if (age > 100) {
                age = 100;
            }
            Resources resources = AppContext.getContext().getResources();
            // The format string takes the age first and the sign name second.
            ageStr = String.format(resources.getString(R.string.user_age_str_format),
                    age, constellation);
        } else {
            ageStr = "";
        }
        return ageStr;
    }

    /**
     * @param birthday 代称类型如 19800101
     * @return 日历
     */
    private static Calendar getCalendar(int birthday) {
        Calendar instance = null;
        try {
            // String.format turns 19800101 into "19800101" for the yyyyMMdd pattern.
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // into a later date instead of failing.
            Date parse = new SimpleDateFormat("yyyyMMdd").parse(String.format("%d", birthday));
            instance = Calendar.getInstance();
            instance.setTime(parse);
        } catch (ParseException e) {
            Logger.logVerbose("Unparseable exception:" + e.getMessage());
        }
        return instance;
    }

    /**
     * month is the zero-based Calendar month. time[i] is the first day of the sign that starts in
     * month i; earlier days belong to the previous month's sign.
     */
    private static String getConstellationName(int month, int day) {
        String constellation = "";
        Context context = AppContext.getContext();
        String[] strArray = {context.getString(R.string.constellation1), context.getString(R.string.constellation2),
                context.getString(R.string.constellation3), context.getString(R.string.constellation4),
                context.getString(R.string.constellation5), context.getString(R.string.constellation6),
                context.getString(R.string.constellation7), context.getString(R.string.constellation8),
                context.getString(R.string.constellation9), context.getString(R.string.constellation10),
                context.getString(R.string.constellation11), context.getString(R.string.constellation12)};
        int[] time = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // A day before the month's boundary belongs to the previous sign. For month 0, day 10 is
        // below time[0] of 20, so month becomes -1, and the wrap below turns it into 11, which
        // picks the twelfth string. Month 0, day 25 keeps index 0.
        if (time[month] > day) {
            month -= 1;
        }
        // Adding 12 before the remainder maps -1 to 11 and leaves 0 to 11 unchanged.
        month = (month + 12) % 12;
        if (strArray.length > month) {
            constellation = strArray[month];
        }
        return constellation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ThirdPartyAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getAvatar() {
        return basicProfile.getAvatar();
    }

    public BasicProfile getBasicProfile() {
        return basicProfile;
    }

    public int getBirthday() {
        return basicProfile.getBirthday();
    }

    public int getGender() {
        return basicProfile.getGender();
    }

    public String getName() {
        return basicProfile.getName();
    }

    public ProfileCore getProfileCore() {
        return basicProfile.getProfileCore();
    }

    public long getUserId() {
        return basicProfile.getUserId();
    }

    public void setAvatar(String avatar) {
        basicProfile.getProfileCore().setAvatar(avatar);
    }

    public void setBasicProfile(BasicProfile basicProfile) {
        this.basicProfile = basicProfile;
    }

    public void setBirthday(int birthday) {
        this.basicProfile.setBirthday(birthday);
    }

    public void setGender(int gender) {
        this.basicProfile.getProfileCore().setGender(gender);
    }

    public void setName(String name) {
        this.basicProfile.getProfileCore().setName(name);
    }

    public void setThirdAccountInfo(ThirdPartyAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setUserId(long userId) {
        basicProfile.getProfileCore().setUserId(userId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The basic profile is written first, then the account info; the Parcel constructor reads
        // them back in this order.
        dest.writeParcelable(this.basicProfile, flags);
        dest.writeParcelable(this.accountInfo, flags);
    }

    protected Profile(Parcel in) {
        basicProfile = in.readParcelable(BasicProfile.class.getClassLoader());
        accountInfo = in.readParcelable(ThirdPartyAccountInfo.class.getClassLoader());
    }

    /**
     * Reads only the first argument. When it is a ProfileGetResponse with a profile, both parts of
     * this object are replaced and this is returned. Any other input returns null and leaves this
     * object unchanged. Either part becomes null when the response profile lacks it, since the
     * fromPb methods return null for null input.
     */
    @Override
    public Profile parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            Object object = objects[0];
            if (object instanceof SixGameProfile.ProfileGetResponse) {
                SixGameProfile.ProfileGetResponse result = (SixGameProfile.ProfileGetResponse) object;
                if (result.profile == null) {
                    return null;
                }
                basicProfile = BasicProfile.fromPb(result.profile.basicProfile);
                accountInfo = ThirdPartyAccountInfo.fromPb(result.profile.accountInfo);
                return this;
            }
        }
        return null;
    }

    @Override
    public ArrayList<Profile> parsePbArray(Object... objects) {
        return null;
    }

    /**
     * Unmarshals through ProfileCreator, which calls the protected Parcel constructor.
     */
    public static final Creator<Profile> CREATOR = new ProfileCreator();
}
