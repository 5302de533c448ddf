/*
 * Shows toasts through one reused Toast, and only for caller ids that were registered beforehand.
 * Each show call runs directly when already on AppContext's handler thread and is posted to that
 * handler otherwise. showToast then checks the text and the registration, records the id as
 * current, and creates or updates the Toast. cancelIfShowing hides the toast only when the given
 * id was the last one shown.
 */
package com.aldalin.sixgame.common2;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.context.AppContext;

import java.util.HashSet;

public class ToastManager {
    private static volatile ToastManager instance;

    /**
     * -1 means no toast is being tracked; it is set back to -1 after a cancel.
     */
    private int currentId = -1;
    private Toast toast;
    /**
     * Checked when the toast is actually shown, so an id unregistered before a posted show runs
     * gets no toast.
     */
    private HashSet<Integer> registeredIds = new HashSet<>();

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when another id has shown a toast since, so one caller cannot hide another
     * caller's message.
     */
    public void cancelIfShowing(int showId) {
        if (this.currentId == showId && this.toast != null) {
            this.toast.cancel();
            this.currentId = -1;
        }
    }

    public void unregisterId(int id) {
        this.registeredIds.remove(id);
    }

    public final void showLongRes(int showId, int resId) {
        // Toasts need a Looper thread, so calls from any other thread are posted to the handler;
        // this keeps every showToast call on that handler's thread.
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            this.showToast(showId, AppContext.getContext().getString(resId), Toast.LENGTH_LONG);
        } else {
            AppContext.getHandler().post(() -> {
                ToastManager.this.showToast(showId, AppContext.getContext().getString(resId), Toast.LENGTH_LONG);
            });
        }
    }

    public final void showShortRes(int showId, int resId) {
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            this.showToast(showId, AppContext.getContext().getString(resId), Toast.LENGTH_SHORT);
        } else {
            AppContext.getHandler().post(() -> {
                ToastManager.this.showToast(showId, AppContext.getContext().getString(resId), Toast.LENGTH_SHORT);
            });
        }
    }

    public final void showShort(int showId, CharSequence text) {
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            this.showToast(showId, text, Toast.LENGTH_SHORT);
        } else {
            AppContext.getHandler().post(() -> {
                ToastManager.this.showToast(showId, text, Toast.LENGTH_SHORT);
            });
        }
    }

    public final void showLong(int showId, CharSequence text) {
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            this.showToast(showId, text, Toast.LENGTH_LONG);
        } else {
            AppContext.getHandler().post(() -> {
                ToastManager.this.showToast(showId, text, Toast.LENGTH_LONG);
            });
        }
    }

    public void registerId(int id) {
        this.registeredIds.add(id);
    }

    private final void showToast(int showId, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!this.registeredIds.contains(showId)) {
            return;
        }
        this.currentId = showId;
        // The first message creates the Toast; later ones change its text and duration, so every
        // message reuses the same Toast object instead of adding another.
        if (this.toast == null) {
            this.toast = Toast.makeText(AppContext.getContext(), text, duration);
            this.toast.setText(text);
        } else {
            this.toast.setText(text);
            this.toast.setDuration(duration);
        }
        this.toast.show();
    }
}
