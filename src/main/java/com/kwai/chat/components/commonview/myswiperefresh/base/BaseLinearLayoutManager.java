/*
 * Vertical or custom-orientation linear layout manager that acts as a ScrollHelper filter for its
 * own helper, the same way the grid variant does. Smooth scrolls go through CappedSmoothScroller,
 * which bounds the scroll duration. The helper also takes a SnapCallback through addStateListener.
 */
package com.kwai.chat.components.commonview.myswiperefresh.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;

public class BaseLinearLayoutManager extends LinearLayoutManager implements ScrollHelper.Filter {
    /**
     * When true, smoothScrollToPosition uses the capped scroller; otherwise it falls back to the
     * base class behaviour.
     */
    private boolean smoothScrollEnabled = true;
    private final ScrollHelper scrollListeners = new ScrollHelper();

    public BaseLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        addScrollListener(this);
    }

    public ScrollHelper getScrollListeners() {
        return scrollListeners;
    }

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        addScrollListener(this);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (this.smoothScrollEnabled) {
            // The scroller keeps a reference to this manager and asks it for the scroll direction
            // toward the target.
            LinearSmoothScroller linearSmoothScroller = new CappedSmoothScroller(this, recyclerView.getContext());
            linearSmoothScroller.setTargetPosition(position);
            // startSmoothScroll takes over from any smooth scroll already running on this manager.
            this.startSmoothScroll(linearSmoothScroller);
        } else {
            super.smoothScrollToPosition(recyclerView, state, position);
        }

    }

    public void addScrollListener(ScrollHelper.Filter listener) {
        scrollListeners.setFilter(listener);
    }

    /**
     * Passes the callback to the shared helper alongside the filter set in the constructors.
     */
    public void addStateListener(ScrollHelper.SnapCallback listener) {
        scrollListeners.setCallback(listener);
    }

    @Override
    public boolean isReady(RecyclerView recyclerView) {
        // Counts partly visible items, so the top counts as reached as soon as row 0 shows at all.
        int firstCompletelyVisibleItemPosition = findFirstVisibleItemPosition();
        return firstCompletelyVisibleItemPosition == 0;
    }

    @Override
    public boolean isReadyAt(RecyclerView recyclerView, int idx) {
        int lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition();
        // For example, with 10 items and idx 0 this needs position 9 fully visible; with idx 2,
        // position 7 is enough.
        return lastCompletelyVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1 - idx;
    }
}
