/*
 * Keeps the uploadToken value from the data object of a successful response; if the call failed or
 * data is null, it stays null.
 */
package com.aldalin.sixgame.core.login;

import com.aldalin.sixgame.common.response.BaseResponse;

public class UploadTokenResponse extends BaseResponse {
    private String uploadToken;

    public UploadTokenResponse(String response) {
        super(response);

        if (isSuccess()) {
            if (data != null) {
                uploadToken = data.optString("uploadToken");
            }
        }
    }

    public String getUploadToken() {
        return uploadToken;
    }
}
