/*
 * Exposes the main-process binder that WebViewIpcClient binds to and routes each call to a
 * delegate chosen at call time. DefaultServerDelegate is used once AppInitManager reports the main
 * process initialized, and DisabledServerDelegate before that. Callback registration always goes
 * to DefaultServerDelegate, so a client connecting early is still kept. The binder registers on
 * the event bus when built and re-registers itself with MainProcessIPCService when a
 * NotFoundIBinderEvent names its action.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import com.aldalin.sixgame.appinit.AppInitManager;
import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.core.ipc.event.NotFoundIBinderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Assertions;
import app.log.Logger;

/**
 * Only runs in the main process.
 */
public class WebViewServerBinder extends WebViewServer.WebViewServerStub {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WebViewServerBinder instance;

    private WebViewServerBinder() {
        Assertions.require(AppContext.isDebug(), "WTF! WebViewServerBinder only run in main process!");
        // Registered at construction, so onEvent only fires after getInstance has been called
        // once.
        EventBusHelper.register2(this);
    }

    public static final WebViewServerBinder getInstance() {
        if (instance == null) {
            synchronized (WebViewServerBinder.class) {
                if (instance == null) {
                    instance = new WebViewServerBinder();
                }
            }
        }
        return instance;
    }

    /**
     * Checked on every call, so routing switches to the default delegate as soon as init finishes.
     */
    private ServerDelegate currentDelegate() {
        if (AppInitManager.getInstance().isMainProcessInited()) {
            return DefaultServerDelegate.INSTANCE;
        } else {
            return DisabledServerDelegate.INSTANCE;
        }
    }

    @Override
    public void notifyWebViewServer(String cmd, String params) {
        try {
            currentDelegate().notifyWebViewServer(cmd, params);
        } catch (RemoteException e) {
            // A RemoteException from the delegate is only logged and is not passed back to the
            // client.
            Logger.logError("WebViewServerBinder", "notifyWebViewServer but process died.");
        }
    }

    /**
     * Registers this binder again when it is asked for.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotFoundIBinderEvent notFoundIBinderEvent) {
        if (notFoundIBinderEvent != null && "WebViewServerBinder".equals(notFoundIBinderEvent.getAction())) {
            MainProcessIPCService.registerBinder("WebViewServerBinder", this);
        }
    }


    @Override
    public void setWebViewClientCallback(WebViewClientCallback callback) {
        DefaultServerDelegate.INSTANCE.setWebViewClientCallback(callback);
    }

    public void addModuleBizDelegate(WebViewServerBinder.NoOpServerDelegate noOpServerDelegate) {
        // Before init, modules added here go to DisabledServerDelegate and are dropped, not kept
        // for later.
        currentDelegate().addModuleBizDelegate(noOpServerDelegate);
    }

    public void notifyClient(String cmd, String params, String tag) {
        currentDelegate().notifyClient(cmd, params, tag);
    }

    /**
     * Gives module delegates empty bodies for everything except notifyWebViewServer, which
     * DefaultServerDelegate forwards to them.
     */
    public static abstract class NoOpServerDelegate extends ServerDelegate {

        @Override
        public void setWebViewClientCallback(WebViewClientCallback callback) {

        }

        @Override
        public void addModuleBizDelegate(NoOpServerDelegate noOpServerDelegate) {

        }

        @Override
        public void notifyClient(String cmd, String params, String tag) {

        }

    }

    public static abstract class ServerDelegate implements WebViewServer {

        @Override
        public IBinder asBinder() {
            // Delegates are called only inside this process, so they expose no binder; only
            // WebViewServerBinder crosses processes.
            return null;
        }

        public abstract void addModuleBizDelegate(NoOpServerDelegate noOpServerDelegate);

        public abstract void notifyClient(String cmd, String params, String tag);
    }
}
