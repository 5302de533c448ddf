/*
 * Reacts to scroll state: on idle it reports a snap or dismissal, on drag it schedules the
 * helper's settle check, and scrolling toward the top during a drag cancels that check.
 */
package app.ui.recycler;

import android.support.v7.widget.RecyclerView;

class ScrollIdleListener extends RecyclerView.OnScrollListener {

    final ScrollHelper helper;
    boolean scrolling = false;

    ScrollIdleListener(ScrollHelper h) {
        helper = h;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (helper.filter != null && helper.callback != null) {
                // A snap wins when the filter accepts the callback's current position; otherwise
                // onDismissed fires only if the filter reports the list ready, and if both checks
                // fail nothing fires.
                if (helper.filter.isReadyAt(recyclerView, helper.callback.currentPosition())) {
                    helper.callback.onSnapped(recyclerView);
                } else if (helper.filter.isReady(recyclerView)) {
                    helper.callback.onDismissed(recyclerView);
                }
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // settleTask runs 100 ms after dragging starts unless onScrolled removes it first.
            recyclerView.postDelayed(helper.settleTask, 100L);
            scrolling = true;
        } else {
            scrolling = false;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only negative dy, scrolling toward the start of the list, cancels the pending check;
        // scrolls the other way keep it.
        if (scrolling && dy < 0) {
            recyclerView.removeCallbacks(helper.settleTask);
        }
    }
}
