/*
 * Logs each progress callback at info level, for example "push upload log: 512/2048", and leaves
 * success and failure to subclasses.
 */
package com.kwai.logger;

public abstract class SimpleUploadLogListener implements UploadLogListener {
    @Override
    public void onProgress(final long total, final long uploaded) {
        KwaiLogger.logInfo("KwaiUploadLogListener", String.format("push upload log: %d/%d", uploaded, total));
    }
}
