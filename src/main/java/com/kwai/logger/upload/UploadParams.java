package com.kwai.logger.upload;

/**
 * Everything one log upload needs: the task, the log folder, the device and app, and the token
 * the server hands out for the upload.
 */
public class UploadParams {
    public String taskId;
    public String extraInfo;
    public String logDir;
    public String uid;
    public String did;
    public String sid;
    public String token;
    public String appKey;
    public String serverUrl;
    public String pushUrl;
    public String osVersion;
    public String deviceModel;
    public String appVersion;
}
