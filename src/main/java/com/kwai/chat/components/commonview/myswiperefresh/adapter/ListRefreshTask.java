/*
 * Deferred full refresh for MyListViewAdapter; running it retries notifyDataSetChangedSafely,
 * which posts again while layout is still being computed.
 */
package com.kwai.chat.components.commonview.myswiperefresh.adapter;

class ListRefreshTask implements Runnable {
    final MyListViewAdapter adapter;

    ListRefreshTask(MyListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChangedSafely();
    }
}
