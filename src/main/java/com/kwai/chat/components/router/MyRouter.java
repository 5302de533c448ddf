package com.kwai.chat.components.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.chat.components.router.core.RootUriHandler;

/**
 * Process-wide router: init() once with the root handler, lazyInit() loads the route tables.
 */
public class MyRouter {
    private static RootUriHandler sRootHandler;

    public static void init(RootUriHandler rootHandler) {
        sRootHandler = rootHandler;
    }

    public static void lazyInit() {
        if (sRootHandler != null) {
            sRootHandler.lazyInit();
        }
    }

    public static Context getContext() {
        return sRootHandler == null ? null : sRootHandler.getContext();
    }

    public static boolean startUri(Context context, String uri) {
        if (sRootHandler == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        return sRootHandler.startUri(context, Uri.parse(uri));
    }
}
