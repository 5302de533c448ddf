/*
 * ListView subclass whose two constructors both set the over-scroll mode to always, so over-scroll
 * is allowed even when the content fits.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BaseListView extends ListView {
    /**
     * There is no Context-only constructor, so this view needs an AttributeSet, as when it is
     * inflated from XML.
     */
    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
