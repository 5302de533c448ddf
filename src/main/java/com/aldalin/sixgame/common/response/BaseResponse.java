package com.aldalin.sixgame.common.response;

import com.aldalin.sixgame.core.http.BaseHttpResponse;

import org.json.JSONObject;

/**
 * A passport HTTP response whose subclasses read their fields from data, the whole response
 * object (null when the text was empty or not JSON).
 */
public class BaseResponse extends BaseHttpResponse {
    protected JSONObject data;

    public BaseResponse(String response) {
        super(response);
        data = responseObj;
    }

    /**
     * True when the server answered with success and a readable body.
     */
    public boolean isValid() {
        return data != null && isSuccess();
    }
}
