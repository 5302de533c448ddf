/*
 * Parses a profile server response into a nickname, the first avatar icon, a numeric gender and a
 * birthday packed as a yyyymmdd integer. The base response supplies isSuccess and the parsed
 * responseObj. The constructor fills the fields only when the call succeeded and a userProfile
 * object is present, so otherwise name and avatar stay null and gender and birthday stay 0. The
 * getters only read what the constructor set.
 */
package com.aldalin.sixgame.personal.upload;

import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.http.BaseHttpResponse;
import com.aldalin.sixgame.core.profile.enums.GenderTypeEnum;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileGetResponse extends BaseHttpResponse {

    private String userName;
    private String avatar;
    private int gender;
    private int birthday;//yyyymmdd

    public ProfileGetResponse(String res){
        super(res);
        if (isSuccess() && responseObj != null){
            JSONObject userProfileJson = responseObj.optJSONObject("userProfile");
            if (userProfileJson != null){
                JSONArray avatarJson = userProfileJson.optJSONArray("icons");
                // Only the first entry of icons is kept; a missing or empty array leaves avatar
                // null.
                if (avatarJson != null && avatarJson.length() > 0){
                    avatar = avatarJson.optString(0);
                }
                userName = userProfileJson.optString("nickName");
                // The server sends gender as a string, and GenderTypeEnum maps it to the int that
                // getGender returns and that updateAndRefreshProfile stores.
                gender = GenderTypeEnum.getGenderFromStr(userProfileJson.optString("gender"));
                // Dashes are stripped before parsing, so "1990-05-17" becomes "19900517" and
                // birthday becomes 19900517, the same layout as the field comment.
                String birthdayStr = userProfileJson.optString("birthday").replace("-","");
                birthday = CommonUtils.parseIntSafe(birthdayStr);

                JSONArray cdnJsonArray = userProfileJson.optJSONArray("cdnIcons");
                if(cdnJsonArray != null) {
                    for(int i=0; i< cdnJsonArray.length(); i++) {

                    }
                }
            }
        }
    }

    public String getAvatar(){
        return avatar;
    }

    public int getGender(){
        return gender;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getUserName(){
        return userName;
    }
}
