/*
 * Android service hosting the link. Creation installs the crash counter, initialises the session
 * manager and broadcasts a creation notice to the client app, while binding hands out the shared
 * LinkServiceBinder. onStartCommand reads the crash record that CrashHandler writes to decide
 * whether the system should restart the service. Unbinding marks the runtime as unbound, and
 * destruction tears down the binder.
 */
package com.kwai.chat.kwailink.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.data.CrashRecord;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.session.SessionManager;

import app.ui.resids.CommonUtils;

public class KwaiLinkService extends Service {

    private static final String TAG = "KwaiLinkService";

    @Override
    public IBinder onBind(Intent intent) {
        DebugLogger.warn(TAG, "KwaiLinkService onBind");
        return LinkServiceBinder.getInstance();
    }

    @Override
    public void onCreate() {
        long start = SystemClock.elapsedRealtime();
        super.onCreate();
        // The context holder is filled only when nothing set it earlier, so an existing context is
        // kept.
        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setContext(getBaseContext());
        }

        // The current default handler is chained so CrashHandler can count the crash and still
        // pass it on.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler));

        DebugLogger.warn(TAG, "KwaiLinkService onCreate this=" + this);
        AppContextHolder.onServiceCreate();

        // Called only to create the singleton during startup.
        SessionManager.getInstance();

        // The broadcast is addressed to the notify receiver class and the client package. Any
        // failure is only logged, so creation continues.
        try {
            Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED");
            intent.setClassName(AppContextHolder.getContext().getPackageName(),
                    KwaiLinkNotifyClientBroadcastReceiver.class.getName());
            // The value counts from boot, so the receiver can compare it only with the same clock.
            intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
            intent.setPackage(AppContextHolder.getClientAppInfo().getAppPackageName());
            getApplication().sendBroadcast(intent);
        } catch (Throwable throwable) {
            DebugLogger.errorCause(TAG, throwable);
        }
        DebugLogger.warn(TAG, "KwaiLinkService onCreate end. cost " + (SystemClock.elapsedRealtime() - start));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogger.warn(TAG, "KwaiLinkService onDestroy this=" + this);
        LinkServiceBinder.getInstance().destroy();
    }

    @Override
    public void onRebind(Intent intent) {
        // Rebinding only repeats onBind's logging; the returned binder is discarded.
        onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLogger.verbose(TAG, "KwaiLinkService onStartCommand");

        // do not let the system restart the service after repeated crashes
        CrashRecord record = CommonUtils.getCrashRecord();
        // Example: a recent record with count 4 returns START_NOT_STICKY, while count 3 or an old
        // record falls through to the runtime check.
        if (record != null && record.isRecent() && record.getCount() > 3) {
            DebugLogger.verbose(TAG, "KwaiLinkService onStartCommand  2");
            return Service.START_NOT_STICKY;
        }

        if (ClientRuntime.shouldNotRestart()) {
            return Service.START_NOT_STICKY;
        } else {
            return Service.START_STICKY;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLogger.warn(TAG, "KwaiLinkService onUnbind");
        ClientRuntime.setUnbound(true);
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }
}
