package com.kwai.kanas.upload;

import com.kwai.kanas.upload.response.UploadResponse;

/**
 * Told about each response the log server gives to an upload.
 */
public interface UploadObserver {
    void onChanged(UploadResponse response);
}
