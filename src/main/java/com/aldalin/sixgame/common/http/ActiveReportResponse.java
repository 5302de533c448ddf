package com.aldalin.sixgame.common.http;

import com.aldalin.sixgame.core.http.BaseHttpResponse;

import org.json.JSONObject;

/**
 * Answer of the ad activation report; a default instance (no body) is not a success.
 */
public class ActiveReportResponse extends BaseHttpResponse {

    public ActiveReportResponse() {
        super((JSONObject) null);
    }

    public ActiveReportResponse(JSONObject responseObj) {
        super(responseObj);
    }
}
