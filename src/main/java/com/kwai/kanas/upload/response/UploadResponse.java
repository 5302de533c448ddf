package com.kwai.kanas.upload.response;

import com.google.gson.annotations.SerializedName;

/**
 * The log server's answer to an upload.
 */
public class UploadResponse {
    @SerializedName("result")
    public int result;

    /**
     * Whether records that failed once may be sent again.
     */
    @SerializedName("retryEnabled")
    public boolean retryEnabled = true;
}
