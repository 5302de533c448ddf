/*
 * Parses a login response into a pass token, a service token, ssecurity and userId, taking the
 * service token from the key sid + "_st". It reads everything with opt* calls, so missing keys
 * give "" or 0 instead of aborting the parse.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import com.aldalin.sixgame.core.http.BaseHttpResponse;

public class LoginCommonResponse extends BaseHttpResponse {

    private String serviceToken;

    private String passToken;

    private String security;

    private long userId;

    public LoginCommonResponse(String sid, String responseText) {
        super(responseText);

        if (isSuccess() && responseObj != null) {
            passToken = responseObj.optString("passToken");
            serviceToken = responseObj.optString(sid  + "_st");
            security = responseObj.optString("ssecurity");
            userId = responseObj.optLong("userId");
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
        return security;
    }

    public boolean isPassTokenExpired() {
        return errorInfo != null && errorInfo.resultCode == 100110033;
    }

    /**
     * Returns false when the sid-specific key was absent, because optString then stored an empty
     * string.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(serviceToken);
    }
}
