/*
 * Reads login tokens from a successful response with strict getters, which throw JSONException on
 * a missing key. The exception is caught and logged, so fields read before the failing key keep
 * their values and later ones stay null or 0.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import com.aldalin.sixgame.common.response.BaseResponse;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆服务器的结果
 */

public class ServiceLoginResult extends BaseResponse {
    private long userId;
    private String ssecurity;
    private String passToken;
    private String serviceToken;

    public ServiceLoginResult(String serviceName, String response) {
        super(response);
        if (isSuccess()) {
            try {
                passToken = data.getString("passToken");
                // For example, a service named "game" reads "game_st".
                serviceToken = data.getString(serviceName + "_st");

                ssecurity = data.getString("ssecurity");
                // If "ssecurity" is missing, passToken and serviceToken are already set but userId
                // stays 0.
                userId = data.getLong("userId");
                passToken = data.getString("passToken");
                String snsProfileStr = data.optString("snsProfile");
                // A non-empty snsProfile that is not valid JSON throws inside the same try block
                // and is logged.
                if (!TextUtils.isEmpty(snsProfileStr)) {
                    JSONObject object = new JSONObject(snsProfileStr);

                    object.optString("locale");
                    object.optString("name");
                    object.optString("icon");
                    object.optString("gender");
                    object.optLong("birthday");
                    object.optInt("sns_birthday");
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

    public String getSsecurity() {
        return ssecurity;
    }

    /**
     * Returns false when parsing failed before this key was read, or when the token is empty.
     */
    public boolean hasServiceToken() {
        return !TextUtils.isEmpty(serviceToken);
    }
}
