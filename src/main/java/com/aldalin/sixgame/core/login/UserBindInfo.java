/*
 * Parses the bound phone and the list of linked SNS accounts from a successful response.
 * bindSnsDetail is itself a JSON array string of objects, each turned into an SnsBindEntry.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import com.aldalin.sixgame.common.response.BaseResponse;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBindInfo extends BaseResponse {
    private String bindPhone;
    private String bindSnsDetail;
    private List<SnsBindEntry> snsBindList;

    public UserBindInfo(String response) {
        super(response);
        // Created before the success check, so getSnsBindList never returns null and is empty on
        // failure.
        snsBindList = new ArrayList<>();
        if (isSuccess()) {
            try {
                data.optLong("userId");
                bindPhone = data.optString("bindPhone");
                bindSnsDetail = data.optString("bindSnsDetail");
                if (!TextUtils.isEmpty(bindSnsDetail)) {
                    JSONArray array = new JSONArray(bindSnsDetail);

                    for (int i = 0; i < array.length(); i++) {
                        // A non-object element throws ClassCastException, caught below, which
                        // stops the loop. Entries added before it stay: with one object followed
                        // by a string, the list holds one entry.
                        JSONObject object = (JSONObject) array.get(i);
                        SnsBindEntry entry = new SnsBindEntry();
                        entry.setSnsName(object.optString("snsName"));
                        entry.setNickName(object.optString("nickName"));
                        snsBindList.add(entry);
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Gives "" when the key is absent and null when the response was not a success.
     */
    public String getBindPhone() {
        return bindPhone;
    }

    public List<SnsBindEntry> getSnsBindList() {
        return snsBindList;
    }
}
