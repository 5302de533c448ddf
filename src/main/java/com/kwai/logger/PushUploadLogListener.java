/*
 * Tracks uploads started by pushed tasks. It logs the outcome at info level and calls
 * TaskManager.onUploadFinish on both success and failure, pairing the onUploadStart in
 * KwaiLogger.handleUploadTask.
 */
package com.kwai.logger;

import com.kwai.logger.internal.TaskManager;

final class PushUploadLogListener extends SimpleUploadLogListener {
    @Override
    public void onFailure(int errCode, String errMsg) {
        KwaiLogger.logInfo("KwaiUploadLogListener", String.format("push upload log failed: %d: %s",
                errCode, errMsg));
        TaskManager.getInstance().onUploadFinish();
    }

    @Override
    public void onSuccess() {
        KwaiLogger.logInfo("KwaiUploadLogListener", "push upload log success!");
        TaskManager.getInstance().onUploadFinish();
    }
}
