package com.kwai.chat.components.mydownloadmanager;

import android.util.LongSparseArray;
import android.util.Pair;

/**
 * Posted on the EventBus with the downloads whose progress moved: id -> (current bytes, total bytes).
 */
public class MyDownloadInfoProgressChangeEvent {
    private final LongSparseArray<Pair<Long, Long>> changedArray;

    public MyDownloadInfoProgressChangeEvent(LongSparseArray<Pair<Long, Long>> changedArray) {
        this.changedArray = changedArray;
    }

    public LongSparseArray<Pair<Long, Long>> getChangedArray() {
        return changedArray;
    }
}
