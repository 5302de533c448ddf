/*
 * Error callback for one log upload. It holds the listener, zip file and parameters, which
 * AbstractUploadCallback also reads on success. onError deletes the zip, tells the listener,
 * clears the shared uploading flag so another upload can start, and reports event -100 for
 * params.taskId and params.did.
 */
package com.kwai.logger.upload;

import com.kwai.logger.UploadLogListener;
import com.kwai.logger.http.EventReporter;

import java.io.File;

final class FailureHandler implements ErrorCallback {
    final UploadLogListener listener;
    final File zipFile;
    final UploadParams params;

    FailureHandler(UploadLogListener listener,
                   File zipFile, UploadParams params) {
        this.listener = listener;
        this.zipFile = zipFile;
        this.params = params;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // 上传失败删除压缩文件
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (listener != null) {
            listener.onFailure(errorCode, errorMessage);
        }
        UploadConfig.getInstance().setUploading(false);
        EventReporter.reportEvent(params.taskId, params.did, -100, "");
    }
}
