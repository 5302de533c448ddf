/*
 * Callback for a successful upload. It runs the base KanasUploader callback first, then copies the
 * response's retryEnabled flag onto the uploader, then passes the response to an optional
 * observer.
 */
package com.kwai.kanas.upload;

import com.kwai.kanas.upload.response.UploadResponse;

/**
 * 在上传成功的时候被调用的回调。
 */
class UploadSuccessCallback extends KanasUploader.UploadCallback {

    final UploadObserver listener;
    final KanasUploader uploadManager;

    UploadSuccessCallback(final KanasUploader uploadManager, final UploadObserver listener) {
        // The qualified super() call ties this object to the given KanasUploader instance, which
        // the inner base class needs.
        uploadManager.super();
        this.uploadManager = uploadManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object o) {
        // The cast fails if the upload returns anything other than an UploadResponse.
        UploadResponse bean = (UploadResponse) o;
        super.onSuccess(bean);

        uploadManager.retryEnabled = bean.retryEnabled;

        // The listener may be null, in which case only the uploader's state changes.
        if (listener != null) {
            listener.onChanged(bean);
        }
    }
}
