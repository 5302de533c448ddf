/*
 * Runs the main-process side of the web view IPC once the main process is initialized. Client
 * processes register callbacks through setWebViewClientCallback into a RemoteCallbackList.
 * Commands from clients arrive at notifyWebViewServer, which handles each one on an async urgent
 * task: it logs statistics, answers a cookie request through notifyClient, or passes the command
 * to every added module delegate. notifyClient broadcasts to all registered callbacks and
 * unregisters those that fail with RemoteException. Every use of the callback list is guarded by
 * synchronizing on the list.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.DeviceIds;
import com.aldalin.sixgame.core.statistics.StatisticsEvent;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.channel.ChannelManager;
import app.json.JsonUtil;
import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.log.Logger;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.components.utils.SystemUtils;

public class DefaultServerDelegate extends WebViewServerBinder.ServerDelegate implements IBinder.DeathRecipient {
    private static final String TAG = "WebViewSBinderDelegate";
    /**
     * Shared instance that WebViewServerBinder returns after main-process init.
     * WebViewServerBinder always sends callback registration here, whatever the init state.
     */
    static final DefaultServerDelegate INSTANCE = new DefaultServerDelegate();

    /**
     * Module delegates that receive every command not handled here. The list is created on the
     * first add, so it is null until then, and the default branch then does nothing.
     */
    private List<WebViewServerBinder.NoOpServerDelegate> modules = null;

    /**
     * A broadcast must finish before the next beginBroadcast, so notifyClient locks on this list
     * to keep broadcasts from overlapping.
     */
    private final RemoteCallbackList<WebViewClientCallback> clients = new RemoteCallbackList<>();

    public DefaultServerDelegate() {
        new ConcurrentHashMap<>(4);
    }

    /**
     * Registers the client callback and watches for the death of its process.
     */
    @Override
    public void setWebViewClientCallback(WebViewClientCallback callback) {
        Logger.logWarn(TAG, "setWebViewClientCallback. callback=" + callback + ", this=" + this);
        // RemoteCallbackList keys entries by binder, so registering the same client callback again
        // keeps a single entry.
        synchronized (clients) {
            clients.register(callback);
        }
        try {
            // drop an earlier death link before linking again
            callback.asBinder().unlinkToDeath(this, 0);
        } catch (Exception ignored) {
        }

        try {
            // linkToDeath throws RemoteException when the client process has already died. That
            // case is only logged.
            callback.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            Logger.logError(TAG, "setWebViewClientCallback but process died.");
        }
    }

    @Override
    public void binderDied() {
        // Only logs. A dead callback leaves the list through RemoteCallbackList itself or through
        // the unregister step in notifyClient.
        Logger.logError(TAG, "webview client process died.!!!!!");
    }

    @Override
    public void notifyWebViewServer(final String cmd, final String params) {
        // Null or empty commands are dropped before any task is posted, which also keeps a null
        // out of the switch below.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        // The binder call returns as soon as the task is posted, so failures inside the task never
        // reach the client.
        AsyncTaskManager.postUrgentTask(() -> {
            Logger.logVerbose(TAG, "notifyWebViewServer, cmd=" + cmd + ", params=" + params);
            switch (cmd) {
                case "WV.IPC.Statistic":
                    StatisticsEvent sendParams = JsonUtil.fromJson(params, StatisticsEvent.class);
                    // A payload that parses to null is ignored. Types are tested in order: mode
                    // two logs with a duration, mode zero ends the event, and mode one logs
                    // without a duration. Any other type is ignored.
                    if (sendParams != null) {
                        if (ApiUtils.isModeTwo(sendParams.getType())) {
                            StatisticsFacade.logEventWithParams(sendParams.getEventId(), sendParams.getMapValue(), sendParams.getDuration());
                        } else if (ApiUtils.isModeZero(sendParams.getType())) {
                            StatisticsFacade.endEvent(sendParams.getEventId());
                        } else if (ApiUtils.isModeOne(sendParams.getType())) {
                            StatisticsFacade.logEvent(sendParams.getEventId(), sendParams.getMapValue());
                        }
                    }
                    break;
                case "WV.IPC.GetWebCookie":
                    // The reply is broadcast to every registered client, not only the one that
                    // asked. It carries the user id, pass token, both device ids, the version
                    // name, the platform and the release channel. The tag only labels log lines.
                    notifyClient("WV.IPC.GetWebCookie",
                            JsonUtil.toJson(new WebViewGetCookieEvent(AccountManager.getInstance().getUserId(),
                                    AccountManager.getInstance().getPassToken(), DeviceIds.getHardDid(),
                                    DeviceIds.getSoftDid(), SystemUtils.getVersionName(AppContext.getContext()),
                                    "android", ChannelManager.getReleaseChannel())), "WebViewGetCookieEvent");
                    break;
                default:
                    if (modules != null) {
                        for (WebViewServerBinder.NoOpServerDelegate moduleDelegate : modules) {
                            // An exception from one module is logged, and the remaining modules
                            // still get the command.
                            try {
                                moduleDelegate.notifyWebViewServer(cmd, params);
                            } catch (Exception e) {
                                Logger.logError(TAG, "module biz e=" + e.getMessage());
                            }
                        }
                    }
            }
        });
    }

    @Override
    public void addModuleBizDelegate(WebViewServerBinder.NoOpServerDelegate noOpServerDelegate) {
        if (modules == null) {
            modules = new ArrayList<>();
        }
        // A delegate equal to one already in the list is skipped, so adding it twice still gives
        // one call per command.
        if (!modules.contains(noOpServerDelegate)) {
            modules.add(noOpServerDelegate);
        }
    }

    /**
     * Sends the command to every registered client and drops the dead ones.
     */
    @Override
    public void notifyClient(final String cmd, final String params, final String tag) {
        // Ends up true when no client is registered or when at least one dead callback was
        // dropped. It only controls the final log line.
        boolean wasEmpty = false;
        synchronized (clients) {
            // try to broadcast
            int N = clients.beginBroadcast();

            // Callbacks whose call throws RemoteException are collected during the loop and
            // unregistered only after finishBroadcast.
            List<WebViewClientCallback> deadCallbacks = null;

            // send to broadcast
            if (N == 0) {
                wasEmpty = true;
            } else {
                // Example: with three clients where the second throws RemoteException, the first
                // and third still get the command. The second is unregistered afterwards, and
                // wasEmpty becomes true.
                for (int i = 0; i < N; i++) {
                    final WebViewClientCallback callback = clients.getBroadcastItem(i);
                    try {
                        callback.notifyWebViewClient(cmd, params);
                        Logger.logVerbose(TAG, StringUtils.nullToEmpty(tag) + " notifyWebViewClient, cmd=" + cmd + ", i=" + i + ", n=" + N);
                    } catch (RemoteException e) {
                        // the callback dead, unregister this later
                        Logger.logError(StringUtils.nullToEmpty(tag) + " notifyWebViewClient deadCallback i=" + i);
                        if (deadCallbacks == null) {
                            deadCallbacks = new ArrayList<>();
                        }
                        deadCallbacks.add(callback);
                    } catch (Exception e) {
                        // Other exceptions are logged, but the callback stays registered.
                        Logger.logError(TAG, e);
                    }
                }
            }
            // Must follow every beginBroadcast, including when N is 0. Otherwise the next
            // beginBroadcast throws IllegalStateException.
            clients.finishBroadcast();

            if (deadCallbacks != null) {
                for (WebViewClientCallback client : deadCallbacks) {
                    clients.unregister(client);
                }
                wasEmpty = true;
            }
        }
        if (wasEmpty) {
            Logger.logVerbose(TAG, StringUtils.nullToEmpty(tag) + " notifyWebViewClient, by broadcast, cmd=" + cmd);
        }
    }
}
