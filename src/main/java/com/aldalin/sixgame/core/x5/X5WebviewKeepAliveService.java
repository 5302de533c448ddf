/*
 * Starts and stops a keep-alive service on request. startKeepAlive and stopKeepAlive build an
 * explicit intent for this class and catch every exception, so callers never see a failure. The
 * service's own overrides log creation and destruction, refuse binding and ask not to be
 * restarted.
 */
package com.aldalin.sixgame.core.x5;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.log.Logger;

import com.kwai.chat.components.clogic.service.BackToForegroundAutoStartService;

public class X5WebviewKeepAliveService extends BackToForegroundAutoStartService {


    public static void startKeepAlive(Context context){
        // startService can throw when the system refuses to start a service; the exception is
        // dropped here without logging.
        try {
            context.startService(new Intent(context, X5WebviewKeepAliveService.class));
        } catch (Exception e){
        }
    }

    public static void stopKeepAlive(Context context){
        try {
            context.stopService(new Intent(context, X5WebviewKeepAliveService.class));
        } catch (Exception e){
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logWarn("X5WebviewKeepAliveService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logWarn("X5WebviewKeepAliveService onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until the next startService call.
        return START_NOT_STICKY;
    }
}
