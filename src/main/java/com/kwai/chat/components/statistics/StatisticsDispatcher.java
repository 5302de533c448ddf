/*
 * Process-wide singleton that fans out each statistics callback to every listener added through
 * addListener, passing the arguments on unchanged. All callbacks and addListener lock the same
 * instance, so a callback is never delivered while a listener is being added, and each listener
 * runs while that lock is held.
 */
package com.kwai.chat.components.statistics;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计分发器
 *
 */
class StatisticsDispatcher implements StatisticsListener {

    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed, which the
     * unlocked first check in getInstance relies on.
     */
    private static volatile StatisticsDispatcher instance = null;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static StatisticsDispatcher getInstance() {
        if (null == instance) {
            synchronized (StatisticsDispatcher.class) {
                if (null == instance) {
                    instance = new StatisticsDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Ids start at 0 and rise by one per accepted listener; they are taken only inside the
     * synchronized addListener.
     */
    private volatile int nextListenerId = 0;
    /**
     * SparseArray keeps its keys sorted, so valueAt(i) visits listeners in ascending id, which is
     * the order they were added.
     */
    private SparseArray<StatisticsListener> listeners = new SparseArray<>();

    private StatisticsDispatcher() {

    }

    @Override
    public synchronized void onEventEnd(String event, int type) {
        // An exception thrown by one listener leaves this method, and listeners after it do not
        // receive the event.
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onEventEnd(event, type);
        }
    }

    @Override
    public synchronized void onEventCancel(String event, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onEventCancel(event, type);
        }
    }

    @Override
    public synchronized void onContextStop(Context context, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onContextStop(context, type);
        }
    }

    /**
     * A null listener returns -1 and uses no id. Example: two adds return 0 and 1, add(null)
     * returns -1, and the next add returns 2.
     */
    public synchronized int addListener(StatisticsListener l) {
        if (null != l) {
            int listenerId = nextListenerId++;
            listeners.put(listenerId, l);
            return listenerId;
        }

        return -1;
    }

    @Override
    public synchronized void onEventWithMap(String event, HashMap map, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onEventWithMap(event, map, type);
        }
    }

    @Override
    public synchronized void onEventWithParams(String event, Map<String, String> map, int eventType, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onEventWithParams(event, map, eventType, type);
        }
    }

    @Override
    public synchronized void onContextStart(Context context, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onContextStart(context, type);
        }
    }

    @Override
    public synchronized void onEventStart(String event, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            StatisticsListener l = listeners.valueAt(i);
            l.onEventStart(event, type);
        }
    }
}
