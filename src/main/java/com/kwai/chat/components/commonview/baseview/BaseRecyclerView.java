/*
 * RecyclerView subclass that turns over-scroll effects off in every constructor. The one- and
 * two-argument constructors pass a null AttributeSet or a zero default style straight to the
 * three-argument super constructor instead of chaining through this class.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecyclerView extends RecyclerView {
    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 使关闭 overscroll 效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public BaseRecyclerView(Context context) {
        // Because each constructor calls super directly, each must set the over-scroll mode
        // itself; a change to one must be copied to the other two.
        super(context, null, 0);
        // 使关闭 overscroll 效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // 使关闭 overscroll 效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
