/*
 * A started, sticky service that returns registered IBinders to clients by intent action.
 * registerBinder fills a static map keyed by action. On a miss, onBind posts NotFoundIBinderEvent
 * and looks the action up again, so the second lookup succeeds only if a binder was registered by
 * the time post2 returns. onCreate sends an in-package broadcast announcing that the service was
 * created.
 */
package com.aldalin.sixgame.core.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;

import com.kwai.chat.components.clogic.service.BackToForegroundAutoStartService;
import com.aldalin.sixgame.core.ipc.event.NotFoundIBinderEvent;

/**
 * 提供主进程服务
 */
public class MainProcessIPCService extends BackToForegroundAutoStartService{

    /**
     * One binder per action; registering the same action again replaces the earlier binder.
     */
    final static ArrayMap<String,IBinder> binderRegistry = new ArrayMap<>();

    /**
     * A null application context skips the start, and any Throwable from startService is
     * swallowed, so callers never see a start failure.
     */
    public static void startMainProcess() {
        final Intent intent = new Intent(AppContext.getContext(),MainProcessIPCService.class);
        Context context = AppContext.getContext();
        if (null != context) {
            try {
                context.startService(intent);
            } catch (Throwable ignored) {
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent or an empty action returns null, so no binder is handed out.
        if(intent == null)
            return null;
        String action = intent.getAction();
        Logger.logWarn("MPIPCService","onBind - " + action);
        if(TextUtils.isEmpty(action))
            return null;
        IBinder ret = binderRegistry.get(action);
        if(ret == null) {
            // 通知注册方补充注册后再取一次
            EventBusHelper.post2(new NotFoundIBinderEvent(action));
            ret = binderRegistry.get(action);
        }
        return ret;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try{
            // setPackage limits the broadcast to this app's own package, and any failure while
            // sending is ignored.
            Intent intent = new Intent("com.example.sixgame.core.service.ACTION_MAIN_PROCESSS_IPC_SERVICE_CREATED");
            intent.setPackage(AppContext.getContext().getPackageName());
            getApplication().sendBroadcast(intent);
        }
        catch (Throwable ignore){}
    }

    public static void registerBinder(String action,IBinder binder){
        // An empty action or a null binder is ignored and leaves the map unchanged.
        if (TextUtils.isEmpty(action) || binder == null)
            return;
        synchronized (binderRegistry){
            binderRegistry.put(action,binder);
        }

    }
}
