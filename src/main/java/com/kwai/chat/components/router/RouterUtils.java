package com.kwai.chat.components.router;

import android.content.Context;

/**
 * Opens an in-app page uri through {@link MyRouter}.
 */
public class RouterUtils {
    public static boolean route(Context context, String uri) {
        return MyRouter.startUri(context, uri);
    }
}
