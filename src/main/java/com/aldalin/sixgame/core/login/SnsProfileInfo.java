/*
 * Reads the display name from the JSON string stored under "snsProfile" in a successful response.
 * name stays null when the call failed, when the profile is empty, or when the profile is
 * malformed; a profile without "name" gives "".
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import com.aldalin.sixgame.common.response.BaseResponse;

import app.log.Logger;

import org.json.JSONObject;

public class SnsProfileInfo extends BaseResponse {
    public String name;
    public SnsProfileInfo(String response) {
        super(response);
        if (isSuccess()) {
            try {
                data.optLong("userId");
                String snsProfile = data.optString("snsProfile");
                if (!TextUtils.isEmpty(snsProfile)) {
                    // This inner catch logs a malformed profile string without affecting the outer
                    // handler.
                    try {
                        JSONObject object = new JSONObject(snsProfile);
                        name = object.optString("name");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }
}
