/*
 * Holds one deferred range-change notice for MyGridViewAdapter; running it calls
 * notifyItemRangeChangedSafely again, which posts a new task if the RecyclerView is still
 * computing layout.
 */
package com.kwai.chat.components.commonview.myswiperefresh.adapter;

class GridRangeChangeTask implements Runnable {
    final MyGridViewAdapter adapter;
    final int positionStart, itemCount;
    final Object payload;

    GridRangeChangeTask(MyGridViewAdapter adapter, int positionStart, int itemCount, Object payload) {
        this.adapter = adapter;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
        this.payload = payload;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChangedSafely(positionStart, itemCount, payload);
    }
}
