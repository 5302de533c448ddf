/*
 * Upload listener that DebugLogger.resetLogger passes to KwaiLogger.upload. Every callback is
 * empty, so progress, success and failure are all ignored.
 */
package com.aldalin.sixgame.core.debug;

import com.kwai.logger.UploadLogListener;

final class NoOpLogListener implements UploadLogListener {
    NoOpLogListener() {
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess() {
    }
}
