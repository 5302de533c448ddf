package com.kwai.chat.components.router.common;

import android.net.Uri;
import android.widget.Toast;

import com.kwai.chat.components.router.MyRouter;
import com.kwai.chat.components.router.core.UriHandleCompleteListener;

/**
 * Debug builds: shows a toast when a uri could not be opened.
 */
public class ToastUriHandleCompleteListener implements UriHandleCompleteListener {
    public static final ToastUriHandleCompleteListener INSTANCE = new ToastUriHandleCompleteListener();

    @Override
    public void onSuccess(Uri uri) {
    }

    @Override
    public void onError(Uri uri, int code) {
        Toast.makeText(MyRouter.getContext(), "Cannot open " + uri + " (" + code + ")", Toast.LENGTH_SHORT).show();
    }
}
