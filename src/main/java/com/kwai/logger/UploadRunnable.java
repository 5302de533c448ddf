/*
 * Performs one upload for a given task id on an executor thread. buildRequest gathers config
 * values, Azeroth init parameters and device details into UploadParams. run then hands them to
 * LogUploader with an UploadCallbackAdapter that forwards events to the main looper. A
 * JSONException from the upload is logged and reported to the listener as a REQUEST_UPLOAD
 * failure.
 */
package com.kwai.logger;

import android.support.annotation.NonNull;

import com.kwai.logger.upload.LogUploader;
import com.kwai.logger.upload.UploadParams;
import com.kwai.logger.utils.KwaiLogConstant;
import com.kwai.logger.utils.DeviceInfo;

import org.json.JSONException;

import java.util.Arrays;

/**
 * Runs on a LogExecutors thread and reads KwaiLogger's static state, so init must already have
 * run.
 */
final class UploadRunnable implements Runnable {
    final UploadLogListener listener;
    final String taskId;
    final String extraInfo;

    UploadRunnable(UploadLogListener listener, String taskId, String extraInfo) {
        this.listener = listener;
        this.taskId = taskId;
        this.extraInfo = extraInfo;
    }

    @NonNull
    private UploadParams buildRequest() {
        UploadParams params = new UploadParams();
        KwaiLogger.config.getLogTag();
        params.pushUrl = KwaiLogger.config.getPushUrl();
        params.logDir = KwaiLogger.config.getLogDir();
        params.appKey = KwaiLogger.config.getAppKey();
        params.serverUrl = KwaiLogger.config.getServerUrl();
        params.uid = KwaiLogger.config.getUid();
        params.sid = KwaiLogger.config.getSid();
        params.osVersion = DeviceInfo.getOsVersion();
        params.deviceModel = DeviceInfo.getDeviceModel();
        params.appVersion = DeviceInfo.getAppVersion(KwaiLogger.appContext);
        params.taskId = this.taskId;
        params.extraInfo = this.extraInfo;
        return params;
    }

    @Override
    public void run() {
        try {
            LogUploader.uploadLogs(KwaiLogger.appContext, buildRequest(),
                    new UploadCallbackAdapter(this));
        } catch (JSONException e) {
            KwaiLogger.writeLog(16, Arrays.toString(e.getStackTrace()), "updaload");
            // A fresh adapter works here because it keeps no state besides its owner, so the
            // failure still reaches the listener through the main looper.
            new UploadCallbackAdapter(this).onFailure(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
                    KwaiLogConstant.Error.REQUEST_UPLOAD.getErrMsg());
        }
    }
}
