/*
 * Parses a bind-account response. On success it reads userId and takes nickName from the nested
 * snsProfile JSON string. The two predicates classify a failure by errorInfo's result code.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import app.log.Logger;
import com.aldalin.sixgame.core.http.BaseHttpResponse;

import org.json.JSONObject;

public class BindSnsResponse extends BaseHttpResponse {

    public long userId;

    public String nickName;

    public BindSnsResponse(String responseText) {
        super(responseText);

        if (isSuccess()) {
            try {
                userId = responseObj.optLong("userId");
                String snsProfileStr = responseObj.optString("snsProfile");
                // snsProfile arrives as a string holding JSON and is re-parsed; when it is empty,
                // nickName stays null.
                if (!TextUtils.isEmpty(snsProfileStr)) {
                    JSONObject snsProfile = new JSONObject(snsProfileStr);
                    nickName = snsProfile.optString("name");
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Both checks return false when errorInfo is null, so a successful response is never reported
     * as failed or already bound.
     */
    public boolean bindFailed() {
        return errorInfo != null && errorInfo.resultCode == 100220005;
    }

    public boolean isHasBinded() {
        return errorInfo != null && errorInfo.resultCode == 100220006;
    }

}
