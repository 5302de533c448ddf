/*
 * Bridges LogUploader callbacks to the caller's listener. Each event reads the listener from the
 * owning UploadRunnable and, when it is not null, posts the call to KwaiLogger.mainHandler so it
 * runs on the main looper in the order received.
 */
package com.kwai.logger;

class UploadCallbackAdapter implements UploadLogListener {
    final UploadRunnable owner;

    UploadCallbackAdapter(UploadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long total, final long uploaded) {
        final UploadLogListener listener = owner.listener;
        if (listener != null) {
            KwaiLogger.mainHandler.post(() -> listener.onProgress(total, uploaded));
        }
    }

    @Override
    public void onSuccess() {
        final UploadLogListener listener = owner.listener;
        if (listener != null) {
            KwaiLogger.mainHandler.post(listener::onSuccess);
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        final UploadLogListener listener = owner.listener;
        if (listener != null) {
            KwaiLogger.mainHandler.post(() -> listener.onFailure(errCode, errMsg));
        }
    }
}
