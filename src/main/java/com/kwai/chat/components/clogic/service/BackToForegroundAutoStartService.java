/*
 * Abstract Android Service base that logs creation and destruction with the concrete subclass name
 * when trace logging is on. On Android O and later, onDestroy broadcasts an intent carrying that
 * class name, so whatever listens for the action can start the service again.
 */
package com.kwai.chat.components.clogic.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.CallSuper;

import app.context.AppContext;
import app.log.Logger;

public abstract class BackToForegroundAutoStartService extends Service {
    private static final String TAG = "BackToForegroundAutoStartService";

    /**
     * Subclasses that override this must call it, as the annotation requires, or the trace log
     * line is lost.
     */
    @CallSuper
    @Override
    public void onCreate() {
        super.onCreate();
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "onCreate() " + getClass().getName());
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "onDestroy() " + getClass().getName());
        }

        // Below O no broadcast is sent, so nothing is asked to restart the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知本地的 service 管理者重新启动该 service
            Class serviceClass = getClass();
            if (serviceClass != null) {
                Intent intent = new Intent("ACTION_LOCAL_NOTIFY_MY_SERVICE_MANAGER");
                // The receiver gets the fully qualified class name as a string extra, not the
                // Class object.
                intent.putExtra("extra_service_class", serviceClass.getName());
                AppContext.getContext().sendBroadcast(intent);
            }
        }
    }
}
