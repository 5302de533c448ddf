package com.kwai.chat.components.router.core;

import android.net.Uri;

/**
 * Told how each uri the router was asked to open ended.
 */
public interface UriHandleCompleteListener {
    int CODE_NOT_FOUND = 404;
    int CODE_ERROR = 500;

    void onSuccess(Uri uri);

    void onError(Uri uri, int code);
}
