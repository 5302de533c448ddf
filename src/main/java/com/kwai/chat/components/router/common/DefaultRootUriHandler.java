package com.kwai.chat.components.router.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.chat.components.router.core.RootUriHandler;

/**
 * Root handler whose uris may leave out scheme or host: the defaults given here fill them in.
 */
public class DefaultRootUriHandler extends RootUriHandler {
    private final String mDefaultScheme;
    private final String mDefaultHost;

    public DefaultRootUriHandler(Context context, String defaultScheme, String defaultHost) {
        super(context);
        mDefaultScheme = defaultScheme;
        mDefaultHost = defaultHost;
    }

    @Override
    protected String getScheme(Uri uri) {
        return TextUtils.isEmpty(uri.getScheme()) ? mDefaultScheme : uri.getScheme();
    }

    @Override
    protected String getHost(Uri uri) {
        return TextUtils.isEmpty(uri.getHost()) ? mDefaultHost : uri.getHost();
    }
}
