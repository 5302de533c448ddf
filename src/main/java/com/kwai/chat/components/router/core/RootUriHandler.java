package com.kwai.chat.components.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;

/**
 * Opens a uri by starting the activity the route table names for its scheme, host and path. The
 * activity reads the uri from the intent data.
 */
public class RootUriHandler {
    private static final String TAG = "RootUriHandler";
    static final String GEN_INIT_CLASS = "com.kwai.chat.components.router.generated.AnnotationRouterUriInit";

    protected final Context mContext;
    protected final RouterRegistry mRegistry = new RouterRegistry();
    protected UriHandleCompleteListener mGlobalListener;
    private volatile boolean mInited = false;

    public RootUriHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setGlobalUriHandleCompleteListener(UriHandleCompleteListener listener) {
        mGlobalListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Loads the generated route tables once. A caller that comes while they load waits for them.
     */
    public void lazyInit() {
        if (!mInited) {
            synchronized (this) {
                if (!mInited) {
                    try {
                        Class.forName(GEN_INIT_CLASS).getMethod("init", RouterRegistry.class).invoke(null, mRegistry);
                    } catch (Exception e) {
                        Logger.logError(TAG, "lazyInit failed " + e);
                    }
                    mInited = true;
                }
            }
        }
    }

    protected String getScheme(Uri uri) {
        return uri.getScheme();
    }

    protected String getHost(Uri uri) {
        return uri.getHost();
    }

    public boolean startUri(Context context, Uri uri) {
        lazyInit();
        String className = uri == null ? null
                : mRegistry.find(getScheme(uri), getHost(uri), uri.getPath());
        if (TextUtils.isEmpty(className)) {
            Logger.logWarn(TAG, "no route for " + uri);
            if (mGlobalListener != null) {
                mGlobalListener.onError(uri, UriHandleCompleteListener.CODE_NOT_FOUND);
            }
            return false;
        }
        Context from = context != null ? context : mContext;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(from, className);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(TAG, "start " + uri + " failed " + e);
            if (mGlobalListener != null) {
                mGlobalListener.onError(uri, UriHandleCompleteListener.CODE_ERROR);
            }
            return false;
        }
        if (mGlobalListener != null) {
            mGlobalListener.onSuccess(uri);
        }
        return true;
    }
}
