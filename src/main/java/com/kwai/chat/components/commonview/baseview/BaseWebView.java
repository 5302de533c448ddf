/*
 * WebView subclass that forwards four WebView constructors unchanged, including the one that takes
 * a privateBrowsing flag, and adds no behaviour.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(final Context context) {
        super(context);
    }

    public BaseWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes privateBrowsing through to the matching WebView constructor.
     */
    public BaseWebView(final Context context, final AttributeSet attrs,
            final int defStyle, final boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }
}
