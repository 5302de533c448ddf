package com.kwai.logger.upload;

import com.kwai.logger.http.EventReporter;

/**
 * The type Abstract upload callback.
 */
public abstract class AbstractUploadCallback {

    /**
     * May be null. When it is not null, onProgress and onSuccess cast it to FailureHandler.
     */
    private final ErrorCallback callback;

    /**
     * Instantiates a new Abstract upload callback.
     *
     * @param callback the callback
     */
    public AbstractUploadCallback(ErrorCallback callback) {
        this.callback = callback;
    }


    /**
     * On progress.
     *
     * @param progress the progress
     * @param total    the total
     */
    public void onProgress(long progress, long total) {
        if (callback != null) {
            // Any ErrorCallback other than FailureHandler throws ClassCastException here.
            FailureHandler failureHandler = (FailureHandler) callback;
            if (failureHandler.listener != null) {
                failureHandler.listener.onProgress(progress, total);
            }
        }
    }

    /**
     * On error.
     *
     * @param errorCode    the error code
     * @param errorMessage the error message
     */
    public void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    /**
     * Execute.
     */
    public abstract void execute();

    /**
     * On success.
     */
    public void onSuccess(String uploadToken) {
        if (callback != null) {
            FailureHandler failureHandler = (FailureHandler) callback;

            // 删除已经上传的zip文件
            if (failureHandler.zipFile.exists()) {
                // The zip is removed once upload succeeds. FailureHandler removes it on failure.
                failureHandler.zipFile.delete();
            }
            if (failureHandler.listener != null) {
                failureHandler.listener.onSuccess();
            }
            // Clearing the flag lets the next uploadLogs call proceed. Without it, every later
            // upload fails with FREQUENCE_EXCEED.
            UploadConfig.getInstance().setUploading(false);
            // Event code 100 marks success and carries the upload token. The failure path
            // reports -100.
            EventReporter.reportEvent(failureHandler.params.taskId, failureHandler.params.did,
                    100,
                    uploadToken);
        }
    }
}
