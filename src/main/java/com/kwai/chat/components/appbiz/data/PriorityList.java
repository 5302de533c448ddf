package com.kwai.chat.components.appbiz.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Items kept in order of priority, highest first; items of equal priority keep the order they
 * were added in. Iteration walks a snapshot, so the list may change meanwhile.
 */
public class PriorityList<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public synchronized void add(T item, int priority) {
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) {
            index++;
        }
        items.add(index, item);
        priorities.add(index, priority);
    }

    public synchronized boolean remove(T item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        items.remove(index);
        priorities.remove(index);
        return true;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
