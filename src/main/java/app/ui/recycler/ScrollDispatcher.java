/*
 * The scroll listener that ScrollHelper adds to the RecyclerView; it forwards each state change
 * and scroll delta to every listener in the helper's list, in the order they were added.
 */
package app.ui.recycler;

import android.support.v7.widget.RecyclerView;

class ScrollDispatcher extends RecyclerView.OnScrollListener {
    final ScrollHelper owner;

    ScrollDispatcher(ScrollHelper helper) {
        owner = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Iterates the live ArrayList, so a listener added during a callback would throw
        // ConcurrentModificationException.
        for (RecyclerView.OnScrollListener lsn : owner.listeners) {
            lsn.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener lsn : owner.listeners) {
            lsn.onScrolled(recyclerView, dx, dy);
        }
    }
}
