/*
 * Singleton that tells registered listeners when the Home key is pressed, detected from
 * close-system-dialogs broadcasts whose reason extra is "homekey". The first addWatchListener call
 * creates one receiver and registers it with the application context; later adds only append
 * listeners. The receiver stays registered after listeners are removed. onReceive iterates the
 * plain ArrayList of listeners without locking.
 */
package com.aldalin.sixgame.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeKeyWatcher {

    static final String TAG = "HomeKeyWatcher";

    private static volatile HomeKeyWatcher sInstance;

    public static HomeKeyWatcher getInstance() {
        if (sInstance == null) {
            synchronized (HomeKeyWatcher.class) {
                if (sInstance == null) {
                    sInstance = new HomeKeyWatcher();
                }
            }
        }
        return sInstance;
    }

    private HomeKeyWatcher() {
    }

    /**
     * Listeners are kept in add order and duplicates are allowed, so a listener added twice is
     * called twice; remove drops only its first occurrence.
     */
    private List<OnHomePressedListener> mListenerList = new ArrayList<>();
    private InnerReceiver mReceiver;
    private int mWatcherCount = 0;
    private IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    public interface OnHomePressedListener {
        public void onHomeKeyPressed();
    }

    public void addWatchListener(OnHomePressedListener l) {
        if(l==null)
            return;
        mListenerList.add(l);
        mWatcherCount++;
        // The receiver is created and registered once, and mReceiver stays non-null from then on.
        if(mReceiver==null) {
            mReceiver = new InnerReceiver();
            SystemUtils.registerReceiverSafely(AppContext.getContext(),mReceiver, mFilter);
        }
    }

    public void removeWatchListener(OnHomePressedListener l) {
        if(l==null)
            return;
        // Removing from an empty list returns before the count changes.
        if(mListenerList==null||mListenerList.isEmpty())
            return;
        mListenerList.remove(l);
        mWatcherCount--;
    }

    class InnerReceiver extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives an empty action, which fails the equals check below.
            String action = intent == null ? "" : intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Other close-dialog reasons are ignored; only the exact "homekey" reason notifies
                // listeners.
                if (!TextUtils.isEmpty(reason) && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    Logger.logVerbose(TAG,"home key press");
                    if (mListenerList != null && !mListenerList.isEmpty()) {
                        for (OnHomePressedListener l : mListenerList) {
                            l.onHomeKeyPressed();
                        }
                    }
                }
            }
        }
    }
}
