/*
 * Grid layout manager that registers itself with its own ScrollHelper as the filter, so the helper
 * can ask whether the list is scrolled to its top edge or near its end. isReady looks at the first
 * visible row, and isReadyAt compares the last fully visible position against the adapter's item
 * count.
 */
package com.kwai.chat.components.commonview.myswiperefresh.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.ui.recycler.ScrollHelper;

public class BaseGridLayoutManager extends GridLayoutManager implements ScrollHelper.Filter {

    /**
     * Each manager owns one helper; getScrollListeners exposes it so a host view can attach it to
     * its RecyclerView.
     */
    private final ScrollHelper scrollListeners = new ScrollHelper();

    public BaseGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addScrollListener(this);
    }

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        addScrollListener(this);
    }

    public BaseGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        addScrollListener(this);
    }


    public ScrollHelper getScrollListeners() {
        return scrollListeners;
    }

    public void addScrollListener(ScrollHelper.Filter listener) {
        scrollListeners.setFilter(listener);
    }

    @Override
    public boolean isReady(RecyclerView recyclerView) {
        // findFirstVisibleItemPosition counts a partly visible item, so a row 0 cut off at the top
        // still reports ready; with no children it returns -1 and this is false.
        int firstCompletelyVisibleItemPosition = findFirstVisibleItemPosition();
        return firstCompletelyVisibleItemPosition == 0;
    }

    @Override
    public boolean isReadyAt(RecyclerView recyclerView, int idx) {
        int lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition();
        // With 20 items and idx 3 the threshold is 16, so ready means position 16 or later is
        // fully shown.
        return lastCompletelyVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1 - idx;
    }
}
