/*
 * Declares one call that uploads a certification video for a ticket id, reporting through
 * OnVideoUploadListener.
 */
package com.kwai.sdk.pay.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.kwai.sdk.pay.api.callback.OnVideoUploadListener;

public interface VideoUploadHelper {
    void uploadCertVideo(@NonNull Activity activity, @NonNull String ticketId,
                         OnVideoUploadListener uploadListener);

}
