/*
 * Keeps a registry of plugins ordered by their own priority and broadcasts named events to each
 * one in that order. Registration and removal take the write lock while broadcasting takes the
 * read lock, so a change to the list waits for broadcasts already running. The lock helpers
 * swallow every exception, so an unlock without a matching hold has no visible effect.
 */
package com.kwai.chat.components.appbiz.bizmodule;

import com.kwai.chat.components.appbiz.data.PriorityList;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BizModulePlugins {
    static final PriorityList<IBizModulePlugin> PLUGINS = new PriorityList<>();
    static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock(false);

    /**
     * @deprecated {@link #addPlugin(IBizModulePlugin)} instead.
     */
    @Deprecated
    static public void add(IBizModulePlugin plugin) {
        if (plugin != null) {
            // Unlike addPlugin, this adds without taking the write lock.
            PLUGINS.add(plugin, plugin.getModulePluginPriority());
        }
    }

    static public void addPlugin(IBizModulePlugin plugin) {
        if (plugin != null) {
            tryLockWrite();
            try {
                // The priority is read once, at registration.
                PLUGINS.add(plugin, plugin.getModulePluginPriority());
            } finally {
                tryUnlockWrite();
            }
        }
    }

    static public void call(String event) {
        call(event, null);
    }

    static public void call(String event, Object data) {
        tryLockRead();
        try {
            // Events go to the plugins in list order; an exception from one plugin stops the loop
            // and reaches the caller after the read lock is released in finally.
            for (IBizModulePlugin plugin : PLUGINS) {
                plugin.call(event, data);
            }
        } finally {
            tryUnlockRead();
        }
    }

    static public void removePlugin(IBizModulePlugin plugin) {
        if (plugin != null) {
            tryLockWrite();
            try {
                PLUGINS.remove(plugin);
            } finally {
                tryUnlockWrite();
            }
        }
    }

    static void tryLockRead() {
        try {
            tryUnlockRead();
            LOCK.readLock().lock();
        } catch (Exception e) {
            // Ignore
        }
    }

    static void tryLockWrite() {
        try {
            // A thread still holding the read lock would block forever waiting for the write lock,
            // so any read hold is dropped first.
            tryUnlockRead();
            // The write lock is reentrant, so this check keeps the hold count at one and the
            // single tryUnlockWrite in finally fully releases it.
            if (!LOCK.isWriteLockedByCurrentThread()) {
                LOCK.writeLock().lock();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    static void tryUnlockRead() {
        try {
            LOCK.readLock().unlock();
        } catch (Exception e) {
            // Ignore
        }
    }

    static void tryUnlockWrite() {
        try {
            if (LOCK.isWriteLockedByCurrentThread()) {
                LOCK.writeLock().unlock();
            }
        } catch (Exception e) {
            // Ignore
        }
    }
}
