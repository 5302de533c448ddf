/*
 * Parses a bind-info response body into a user id, a bound phone and a list of linked third-party
 * accounts. The constructor hands the text to the base class and reads fields from responseObj
 * only when isSuccess() holds. The bindSnsDetail value is itself a JSON array held in a string, so
 * it is parsed a second time into BindThirdDetailInfo entries. Any exception during parsing is
 * logged, and whatever was set before it is kept.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;

import app.log.Logger;
import com.aldalin.sixgame.core.http.BaseHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindInfoResponse extends BaseHttpResponse {

    private long userId;

    private String bindPhone;

    private String bindSnsDetail;

    /**
     * Starts as an empty list, so getInfoList returns an empty list rather than null when the
     * response failed or had no detail.
     */
    private List<BindThirdDetailInfo> infoList = new ArrayList<>();

    public BindInfoResponse(String responseText) {
        super(responseText);
        if (isSuccess()) {
            try {
                this.userId = responseObj.optLong("userId");
                this.bindPhone = responseObj.optString("bindPhone");
                this.bindSnsDetail = responseObj.optString("bindSnsDetail");

                // optString yields an empty string for a missing key, which skips the array parse.
                // For example, "[{"snsName":"a","nickName":"b"}]" produces one entry.
                if (!TextUtils.isEmpty(this.bindSnsDetail)) {
                    JSONArray array = new JSONArray(this.bindSnsDetail);
                    for(int i = 0; i < array.length(); i++) {
                        // A non-object element throws a ClassCastException, which is caught below;
                        // entries added before it stay in infoList.
                        JSONObject object = (JSONObject)array.get(i);
                        BindThirdDetailInfo info = new BindThirdDetailInfo();
                        info.setSnsName(object.optString("snsName"));
                        info.setNickName(object.optString("nickName"));

                        infoList.add(info);
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getBindSnsDetail() {
        return bindSnsDetail;
    }

    public List<BindThirdDetailInfo> getInfoList() {
        return infoList;
    }

    public long getUserId() {
        return userId;
    }


    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBindSnsDetail(String bindSnsDetail) {
        this.bindSnsDetail = bindSnsDetail;
    }

    /**
     * Replaces the list reference itself, so passing null here makes getInfoList return null.
     */
    public void setInfoList(List<BindThirdDetailInfo> infoList) {
        this.infoList = infoList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
