/*
 * Keeps the registered IStatistics backends in one process-wide singleton and fans each call out
 * to them. addStatistics hands out ids from a counter that only grows, so an id is never reused
 * after removal. Broadcast methods walk the SparseArray in ascending id order, while the index
 * overloads look up one backend and skip the call when that id is absent. Every public instance
 * method is synchronized on the singleton, so registration, removal and dispatch never interleave,
 * and each backend runs while the lock is held.
 */
package com.kwai.chat.components.statistics;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

class StatisticsManager implements IStatistics {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile StatisticsManager sInstance = null;
    /**
     * 用来记录统计接口的索引
     */
    private volatile int mIndex = 0;
    /**
     * 统计接口集合
     */
    private SparseArray<IStatistics> mStatisticsMap;

    private StatisticsManager() {
        mStatisticsMap = new SparseArray<IStatistics>();
    }

    public static StatisticsManager getInstance() {
        // The first check avoids locking once the instance exists; the second stops two threads
        // that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加统计接口
     *
     * @param statistics
     * @return
     */
    public synchronized int addStatistics(IStatistics statistics) {
        // Example: adding A gives 0 and adding B gives 1; after removeStatistics(0), adding C
        // gives 2, and a broadcast then reaches B before C. A null argument gets -1 and leaves the
        // counter unchanged.
        if (statistics != null) {
            int index = mIndex;
            mIndex++;
            mStatisticsMap.put(index, statistics);
            return index;
        } else {
            return -1;
        }
    }

    @Override
    public synchronized void onEvent(String eventId, int olderVersionLabel) {
        // size() is reread on each pass; a backend that throws ends the loop, so later backends
        // miss the call.
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onEvent(eventId, olderVersionLabel);
        }
    }

    @Override
    public synchronized void onEventValue(String eventId, Map<String, String> attributes, int duration, int many) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onEventValue(eventId, attributes, duration, many);
        }
    }

    @Override
    public synchronized void onPageEnd(String id, int olderVersionLabel) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onPageEnd(id, olderVersionLabel);
        }
    }

    @Override
    public synchronized void onPageStart(String id, int olderVersionLabel) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onPageStart(id, olderVersionLabel);
        }
    }

    @Override
    public synchronized void onPause(Context context, int olderVersionLabel) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onPause(context, olderVersionLabel);
        }
    }

    @Override
    public synchronized void onResume(Context context, int olderVersionLabel) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onResume(context, olderVersionLabel);
        }
    }

    /**
     * 删除所有统计接口
     */
    public synchronized void removeAllStatistics() {
        // Clears the backends but not mIndex, so later ids keep counting up from where they were.
        mStatisticsMap.clear();
    }

    /**
     * 删除统计接口
     *
     * @param index
     * @return
     */
    public synchronized boolean removeStatistics(int index) {
        // Deleting an id that is not present changes nothing, yet the method still returns true;
        // only negative ids, such as the -1 from a failed add, return false.
        if (index > -1) {
            this.mStatisticsMap.delete(index);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void onEvent(String eventId, HashMap attributes, int many) {
        for (int i = 0; i < mStatisticsMap.size(); i++) {
            IStatistics statistics = mStatisticsMap.valueAt(i);
            statistics.onEvent(eventId, attributes, many);
        }
    }


    public synchronized void onEventValue(String eventId, Map<String, String> map, int du, int count, int index) {
        // get returns null for an unknown or removed id, which the null check turns into a no-op.
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onEventValue(eventId, map, du, count);
        }
    }

    public synchronized void onPageEnd(String id, int olderVersionLabel, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onPageEnd(id, olderVersionLabel);
        }
    }

    public synchronized void onPageStart(String id, int olderVersionLabel, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onPageStart(id, olderVersionLabel);
        }
    }

    public synchronized void onPause(Context context, int olderVersionLabel, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onPause(context, olderVersionLabel);
        }
    }

    public synchronized void onResume(Context context, int olderVersionLabel, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onResume(context, olderVersionLabel);
        }
    }

    public synchronized void onEvent(String eventId, int olderVersionLabel, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onEvent(eventId, olderVersionLabel);
        }
    }

    public synchronized void onEvent(String eventId, HashMap attributes, int many, int index) {
        IStatistics iStatistics = mStatisticsMap.get(index);
        if (iStatistics != null) {
            iStatistics.onEvent(eventId, attributes, many);
        }
    }
}
