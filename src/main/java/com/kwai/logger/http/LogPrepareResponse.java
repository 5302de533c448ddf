package com.kwai.logger.http;

import com.google.gson.annotations.SerializedName;

/**
 * The log server's answer to a prepare request: the id of the upload task it opened.
 */
public class LogPrepareResponse {
    @SerializedName("taskId")
    public String taskId;
}
