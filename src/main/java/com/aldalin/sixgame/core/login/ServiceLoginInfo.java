/*
 * Pulls login tokens out of the parsed response's data object. It uses optString and optLong, so
 * missing keys yield "" or 0 instead of throwing. If the response is not a success or data is
 * null, the strings stay null.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import com.aldalin.sixgame.common.response.BaseResponse;

import org.json.JSONObject;

public class ServiceLoginInfo extends BaseResponse {
    private long userId;
    private String ssecurity;
    private String passToken;
    private String serviceToken;

    public ServiceLoginInfo(String serviceName, String response) {
        super(response);
        if (isSuccess()) {
            JSONObject data = this.data;
            if (data != null) {
                passToken = data.optString("passToken");
                // The token key is built from the service name, e.g. "game" reads "game_st".
                serviceToken = data.optString(serviceName + "_st");
                ssecurity = data.optString("ssecurity");
                userId = data.optLong("userId");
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

    public String getSsecurity() {
        return ssecurity;
    }

    /**
     * False both for null (nothing parsed) and for an empty string.
     */
    public boolean hasServiceToken() {
        return !TextUtils.isEmpty(serviceToken);
    }
}
