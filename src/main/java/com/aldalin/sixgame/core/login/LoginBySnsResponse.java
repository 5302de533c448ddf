/*
 * Parses a login response for a third-party sign-in into tokens, userId and optional profile
 * fields. On success the constructor reads passToken, the sid-specific service token, ssecurity
 * and userId with getString and getLong, which throw when a key is missing. The JSONException is
 * logged, and every field after the failing read keeps its default. The predicates test errorInfo
 * result codes, and isValid reports whether a service token was parsed.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import app.log.Logger;
import com.aldalin.sixgame.core.http.BaseHttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBySnsResponse extends BaseHttpResponse {

    public static final int PROFILE_HAS_PROFILE = 1;

    public static final int PROFILE_NO_PROFILE = 0;

    public static final int PROFILE_UNKOWN = 2;

    private String sid;

    private String serviceToken;

    private String passToken;

    private String sSecurity;

    private long userId;

    private String nickName;

    private String icon;

    private String gender;

    private String locale;

    private long birthday;

    private int snsBirthday;

    public LoginBySnsResponse(String sid, String responseText) {
        super(responseText);

        this.sid = sid;

        if (isSuccess()) {
            try {
                // passToken is read first, so if it is missing the service token is never read and
                // isValid returns false.
                passToken = responseObj.getString("passToken");
                // The key depends on the caller's sid; for example, sid "abc" reads "abc_st".
                serviceToken = responseObj.getString(sid + "_st");
                sSecurity = responseObj.getString("ssecurity");
                userId = responseObj.getLong("userId");
                passToken = responseObj.getString("passToken");

                // optString gives an empty string when snsProfile is absent, which leaves the
                // profile fields null or 0.
                String snsProfileStr = responseObj.optString("snsProfile");
                if (!TextUtils.isEmpty(snsProfileStr)) {
                    JSONObject snsProfile = new JSONObject(snsProfileStr);
                    locale = snsProfile.optString("locale");
                    nickName = snsProfile.optString("name");
                    icon = snsProfile.optString("icon");
                    gender = snsProfile.optString("gender");
                    birthday = snsProfile.optLong("birthday");
                    snsBirthday = snsProfile.optInt("sns_birthday");
                }
            } catch (JSONException e) {
                Logger.logError(e);
            }
        }
    }

    public String getPassToken() {
        return passToken;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getsSecurity() {
        return sSecurity;
    }

    public boolean isAccessTokenExpired() {
        return errorInfo != null && errorInfo.resultCode == 100220001;
    }

    /**
     * 是否需要验证码
     */
    public String isNeedCaptcha() {
        // Returns the errorUrl instead of a boolean. The result is non-null only for result code
        // 100110013 with a non-empty URL, so null means no captcha is needed.
        boolean needCaptcha =  errorInfo != null && errorInfo.resultCode == 100110013
                && !TextUtils.isEmpty(errorInfo.errorUrl);
        if (needCaptcha) {
            return errorInfo.errorUrl;
        } else {
            return null;
        }
    }

    public boolean isPassTokenExpired() {
        return errorInfo != null && errorInfo.resultCode == 100110000;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(serviceToken);
    }

}
