package com.aldalin.sixgame.core.base;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件的监听者登记
 */
public class CoreEventBus {

    public interface EventListener {
        void onAppEvent();
    }

    private static final CoreEventBus INSTANCE = new CoreEventBus();

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static CoreEventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }
}
