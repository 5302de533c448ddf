package com.kwai.chat.components.router;

import android.content.Context;

/**
 * Opens an in-app page uri through {@link MyRouter}.
 */
public class Router {
    public static boolean navigate(Context context, String uri) {
        return MyRouter.startUri(context, uri);
    }
}
