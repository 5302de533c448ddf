/*
 * Posted by ScrollIdleListener when a drag starts; when it runs it reads filter and callback at
 * that moment and reports onSettled only if the filter accepts the callback's current position.
 */
package app.ui.recycler;

class ScrollSettleTask implements Runnable {
    final ScrollHelper owner;

    ScrollSettleTask(ScrollHelper helper) {
        owner = helper;
    }

    @Override
    public void run() {
        if (owner.filter != null
                && owner.callback != null
                && owner.filter.isReadyAt(owner.recyclerView, owner.callback.currentPosition())) {
            owner.callback.onSettled(owner.recyclerView);
        }
    }
}
