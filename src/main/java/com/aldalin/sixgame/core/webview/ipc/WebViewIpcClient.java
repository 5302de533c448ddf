/*
 * Runs the client end of the web view IPC. bindServer starts the main process, binds
 * MainProcessIPCService with the WebViewServerBinder action, and waits up to five seconds for
 * ServerConnection to fill serverBinder. It then registers this object as the callback, so the
 * server can push commands back. notifyServer sends commands from an async urgent task and rebinds
 * when the binder is dead. Incoming commands land in notifyWebViewClient, which posts cookie
 * replies on the event bus and hands every other command to the listeners.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.json.JsonUtil;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;

/**
 * Client side of the web view IPC; runs outside the main process.
 */
public final class WebViewIpcClient extends WebViewClientCallback.WebViewClientCallbackStub {
    private static final String TAG = "WebViewIpcClient";
    private static WebViewIpcClient INSTANCE = new WebViewIpcClient();

    /**
     * Written only by ServerConnection on connect, which is why it is package-private. It is read
     * from worker threads.
     */
    volatile WebViewServer serverBinder;
    /**
     * A copy-on-write list lets notifyWebViewClient iterate while listeners are added or removed
     * on other threads.
     */
    private volatile List<ClientListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Kept so the next bind can unbind the previous connection first.
     */
    private ServiceConnection serverConnection;

    public static WebViewIpcClient getInstance() {
        return INSTANCE;
    }

    private WebViewIpcClient() {
        if (AppContext.isDebug()) {
            throw new IllegalArgumentException("WTF! WebViewIpcClient only run in non main process!");
        }
    }

    private boolean bindServer() {
        // When the current binder is alive, this skips starting the main process and waiting.
        if (isServerAlive()) {
            return true;
        }

        MainProcessIPCService.startMainProcess();

        synchronized (this) {
            CountDownLatch connectedLatch = new CountDownLatch(1);
            Intent intent = new Intent(AppContext.getContext(), MainProcessIPCService.class);
            intent.setAction("WebViewServerBinder");
            // The previous connection is unbound before the new bind, so only one
            // ServiceConnection stays bound.
            if (serverConnection != null) {
                AppContext.getContext().unbindService(serverConnection);
            }
            serverConnection = new ServerConnection(this,connectedLatch);
            AppContext.getContext().bindService(intent, serverConnection, Context.BIND_NOT_FOREGROUND);
            try {
                // The return value of await is ignored, so a timeout is detected only by the
                // isServerAlive check below. An interrupt is logged and reaches the same check.
                connectedLatch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.logError(TAG, "bindWebViewServerService failed");
            }
            if (isServerAlive()) {
                Logger.logWarn(TAG, "bindWebViewServerService succeed, start setWebViewClientCallback");
                try {
                    // Registers this stub so the server's notifyClient broadcasts reach
                    // notifyWebViewClient. A failure here still returns true, because the binder
                    // itself is alive.
                    serverBinder.setWebViewClientCallback(this);
                } catch (RemoteException e) {
                    Logger.logError(TAG, "error when setWebViewClientCallback", e);
                }
                return true;
            }
        }
        // Reached when the wait timed out or the connected binder was already dead.
        Logger.logWarn(TAG, "bindWebViewServerService failed timeout");
        return false;
    }

    private boolean isServerAlive() {
        // All three checks matter: serverBinder is null before the first connect, and
        // isBinderAlive turns false once the main process dies.
        return serverBinder != null &&
                serverBinder.asBinder() != null &&
                serverBinder.asBinder().isBinderAlive();
    }


    @Override
    public void notifyWebViewClient(String cmd, String params) {
        // cookie payloads carry account credentials and are kept out of the log
        Logger.logVerbose(TAG, "notifyWebViewClient command=" + cmd + ", params=" + ("WV.IPC.GetWebCookie".equals(cmd) ? "<hidden>" : ((params != null && params.length() > 200) ? params.substring(0, 200) : params)));
        switch (cmd) {
            case "WV.IPC.GetWebCookie":
                // The parsed cookie event goes to the event bus, not to the listeners.
                EventBusHelper.post2(JsonUtil.fromJson(params,
                        WebViewGetCookieEvent.class));
                break;
            default:
                if (listeners != null) {
                    for (ClientListener clientListener : listeners) {
                        try {
                            // An exception from one listener is logged, and the rest still run.
                            clientListener.onNotify(cmd, params);
                        } catch (Exception e) {
                            Logger.logError(TAG, "module biz e=" + e.getMessage());
                        }
                    }
                }
        }
    }

    public static abstract class ClientListener {
        public abstract void onNotify(String command, String params);
    }

    public void connect() {
        bindServer();
    }

    public void notifyServer(final String cmd, final String params) {
        AsyncTaskManager.postUrgentTask(() -> {
            Logger.logVerbose(TAG, "notifyWebViewServer cmd=" + cmd + ",params=" + params);
            if (isServerAlive()) {
                try {
                    serverBinder.notifyWebViewServer(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError(TAG, "error when notifyWebViewServer", e);
                }
                return;
            }
            // If the task runs on the main thread, the dead-binder case drops the command instead
            // of blocking in bindServer for up to five seconds.
            if (SystemUtils.isMainThread()) {
                return;
            }
            // binder not alive, try to bind again
            if (bindServer()) {
                try {
                    serverBinder.notifyWebViewServer(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError(TAG, "error when notifyWebViewServer", e);
                }
            } else {
                Logger.logWarn(TAG, "bind fail when notifyWebViewServer");
            }
        });
    }

    public void removeListener(ClientListener clientListener) {
        if (listeners != null) {
            // Removing a listener that is not present does nothing.
            if (listeners.contains(clientListener)) {
                listeners.remove(clientListener);
            }
        }
    }

    public void addListener(ClientListener clientListener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // A listener already in the list is not added again.
        if (!listeners.contains(clientListener)) {
            listeners.add(clientListener);
        }
    }

}
