package com.kwai.chat.kwailink.base;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's runtime state as the link sees it: in the foreground, in the background, or in power
 * save (in the background with no client bound, where the link stops reconnecting).
 */
public final class ClientRuntime {

    public enum RuntimeState {
        FOREGROUND("foreground"),
        BACKGROUND("background"),
        POWER_SAVE("powersave");

        private final String name;

        RuntimeState(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface Listener {
        void onRuntimeChanged(RuntimeState lastState, RuntimeState curState);

        void onChannelReady();
    }

    private static volatile boolean background = false;
    private static volatile boolean unbound = false;
    private static volatile RuntimeState state = RuntimeState.FOREGROUND;
    private static volatile RuntimeState lastState = RuntimeState.FOREGROUND;
    private static volatile long lastPacketTime = 0;
    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private ClientRuntime() {
    }

    public static void addListener(Listener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static synchronized void setBackground(boolean isBackground) {
        background = isBackground;
        if (!isBackground) {
            unbound = false;
        }
        update();
    }

    public static synchronized void setUnbound(boolean isUnbound) {
        unbound = isUnbound;
        update();
    }

    private static synchronized void update() {
        RuntimeState newState;
        if (!background) {
            newState = RuntimeState.FOREGROUND;
        } else if (unbound) {
            newState = RuntimeState.POWER_SAVE;
        } else {
            newState = RuntimeState.BACKGROUND;
        }
        RuntimeState old = state;
        if (old == newState) {
            return;
        }
        lastState = old;
        state = newState;
        for (Listener listener : listeners) {
            listener.onRuntimeChanged(old, newState);
        }
    }

    public static boolean isAppForeground() {
        return state == RuntimeState.FOREGROUND;
    }

    public static boolean isBackground() {
        return state != RuntimeState.FOREGROUND;
    }

    public static boolean isPowerSave() {
        return state == RuntimeState.POWER_SAVE;
    }

    /**
     * After power save the link was let go, so it has to be opened again.
     */
    public static boolean needsReopen() {
        return lastState == RuntimeState.POWER_SAVE && state != RuntimeState.POWER_SAVE;
    }

    public static boolean needsHeartbeat() {
        return state != RuntimeState.POWER_SAVE;
    }

    /**
     * With no client bound there is nobody to serve, so the system need not restart the service.
     */
    public static boolean shouldNotRestart() {
        return unbound;
    }

    /**
     * Records when the master session last received a packet.
     */
    public static void onPacketReceived() {
        lastPacketTime = SystemClock.elapsedRealtime();
    }
}
