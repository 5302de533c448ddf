/*
 * Tracks snapping on a RecyclerView: attach puts a ScrollIdleListener in the shared listeners list
 * and, once, registers a ScrollDispatcher that fans scroll events out to that list. On idle the
 * idle listener asks the Filter and SnapCallback whether to report a snap or a dismissal, and a
 * drag schedules settleTask, which reports onSettled if the current position is ready. Nothing is
 * reported unless both the filter and the callback are set.
 */
package app.ui.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScrollHelper {
    RecyclerView recyclerView;
    Filter filter;
    SnapCallback callback;
    /**
     * ScrollDispatcher reads this on every scroll event; attach appends to it.
     */
    final List<RecyclerView.OnScrollListener> listeners = new ArrayList<>();

    public interface Filter {
        boolean isReady(RecyclerView recyclerView);

        boolean isReadyAt(RecyclerView recyclerView, int adapterPosition);
    }

    public interface SnapCallback {
        void onSnapped(RecyclerView recyclerView);

        void onDismissed(RecyclerView recyclerView);

        void onSettled(RecyclerView recyclerView);

        int currentPosition();
    }

    public void setFilter(Filter f) {
        this.filter = f;
    }

    public void setCallback(SnapCallback callback) {
        this.callback = callback;
    }

    /**
     * One shared Runnable, so postDelayed and removeCallbacks in ScrollIdleListener act on the
     * same instance.
     */
    Runnable settleTask = new ScrollSettleTask(this);

    private boolean attached = false;

    public void attach(RecyclerView rv) {
        recyclerView = rv;

        ScrollIdleListener idleListener = new ScrollIdleListener(this);
        listeners.add(idleListener);
        // The flag keeps the dispatcher from being added more than once, while recyclerView is
        // still updated on each call.
        if (!attached) {
            final ScrollDispatcher scrollDispatcher = new ScrollDispatcher(this);
            rv.addOnScrollListener(scrollDispatcher);
            attached = true;
        }
    }

}
