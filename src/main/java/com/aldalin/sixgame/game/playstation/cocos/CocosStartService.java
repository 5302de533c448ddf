/*
 * Runs as a started, unbindable service that reports its own process id to the play station server
 * when it is created. On each start command it downloads into the KSGame directory and then asks
 * the server to start the Cocos activity, passing the same pid. The static helpers start and stop
 * it through the application context, so callers need no context of their own.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.context.AppContext;
import app.log.Logger;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;

public class CocosStartService extends Service {


    /**
     * 启动CocosStartService
     */
    public static void startCocosService() {
        Context context = AppContext.getContext();
        context.startService(new Intent(context, CocosStartService.class));
    }

    /**
     * 停止CocosStartService，异常忽略
     */
    public static void stopCocosService() {
        try {
            Context context = AppContext.getContext();
            context.stopService(new Intent(context, CocosStartService.class));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.RecordCocosPid", String.valueOf(android.os.Process.myPid()));

        Logger.logWarn("CocosStartService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String dir = "KSGame";
        SixGameUtils.downloadFile(dir);
        PlayStationClient.getInstance().notifyPlayStationServerAsync("PS.IPC.StartCocosActivity", String.valueOf(android.os.Process.myPid()));

        // Not sticky: if the process is killed, the system does not recreate the service to replay
        // this start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.logWarn("CocosStartService", "onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
