/*
 * Lets a process other than the main one talk to the game server in the main process and receive
 * its replies. Outgoing calls use the volatile serverBinder while its Binder is alive. Otherwise,
 * off the main thread, bindPlayStationServer binds to MainProcessIPCService and waits; on the main
 * thread, or when binding fails, the message goes out as a broadcast through PSIPCBroadcastNotify.
 * Replies arrive as Binder callbacks, registered on the server after each successful bind, or
 * through the broadcast receiver registered in the constructor, and are reposted on the local
 * event bus.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;

import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.statistics.StatisticsEvent;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAdsPlayEndEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetWithDrawInfoEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.game.playstation.event.ReceiveNativeNetworkDataEvent;

import app.json.JsonUtil;
import app.log.Assertions;
import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 供非主进程使用的客户端
 */
public final class PlayStationClient extends IPlayStationClientCallback.Stub {
    /**
     * Field initializers run before the constructor body, so the receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new PlayStationReceiver(this);
    /**
     * Eager singleton, created when the class is initialized; creating it also registers the
     * broadcast receiver, so receiving is set up before getInstance first returns.
     */
    private static PlayStationClient instance = new PlayStationClient();

    private PlayStationClient() {
        Assertions.require(!AppContext.isDebug(), "WTF! PlayStationClient only run in non main process!");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT");
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Nothing in this class assigns it; it is volatile because senders, the bind code and
     * callbacks read it from different threads without holding a lock.
     */
    volatile IPlayStationServer serverBinder;
    /**
     * Connection from the latest bind attempt, replaced on every attempt while the lock on this is
     * held.
     */
    private PlayStationServiceConnection serverConnection;

    /**
     * Can block the calling thread for up to 5 seconds, which is why every caller in this class
     * first makes sure it is not on the main thread. It returns true at once when already
     * connected; otherwise it rebinds and judges success only by isServerConnected afterwards.
     */
    private boolean bindPlayStationServer() {
        if (isServerConnected()) {
            return true;
        }

        MainProcessIPCService.startMainProcess();

        // The connection check above is not repeated inside the lock, so two threads that both
        // found no connection each perform a full bind, one after the other.
        synchronized (this) {
            // The latch goes to the new connection object; await below returns when the latch
            // reaches zero or after 5 seconds, whichever comes first.
            CountDownLatch latch = new CountDownLatch(1);

            Intent intent = new Intent(AppContext.getContext(), MainProcessIPCService.class);
            // PlayStationServerBinder registers itself with MainProcessIPCService under this same
            // name when a NotFoundIBinderEvent asks for it.
            intent.setAction("PlayStationServerBinder");
            // A connection left from an earlier attempt is unbound first, so connections do not pile up.
            if (serverConnection != null) {
                AppContext.getContext().unbindService(serverConnection);
            }
            serverConnection = new PlayStationServiceConnection(this, latch);
            AppContext.getContext().bindService(intent, serverConnection, Context.BIND_NOT_FOREGROUND);

            try {
                // The boolean result is ignored: a timeout, an interrupt and a normal count-down
                // all lead to the same isServerConnected check below.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.logError("PlayStationClient", "bindPlayStationServerService failed");
            }

            if (!isServerConnected()) {
                Logger.logWarn("PlayStationClient", "bindPlayStationServerService failed timeout");
                return false;
            } else {
                Logger.logWarn("PlayStationClient", "bindPlayStationServerService succeed, start setPlayStationClientCallback");
                try {
                    // Makes this object the target of onNotify, onGamePacket and
                    // onTransGamePacket. A RemoteException here is only logged, and the bind still
                    // counts as successful.
                    serverBinder.registerCallback(this);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when setPlayStationClientCallback", e);
                }
                return true;
            }
        }
    }

    /**
     * Needs a binder object with a non-null IBinder whose hosting process is still alive; after
     * the server process dies this turns false, and senders fall back to rebinding.
     */
    private boolean isServerConnected() {
        return serverBinder != null && serverBinder.asBinder() != null && serverBinder.asBinder().isBinderAlive();
    }

    /**
     *  receive notify
     */
    @Override
    public void onNotify(String cmd, String params) {
        // Only the log line is cut to 200 characters; the full params string is still parsed
        // below.
        Logger.logVerbose("PlayStationClient", "notifyPlayStationClient command=" + cmd
                + ", params=" + ((params != null && params.length() > 200) ? params.substring(0, 200) : params));
        // The main side posted this event on its own bus before sending it here. A server binder of
        // this very process (a host running every process in one) shares that bus: posting the
        // event again would send it back.
        if (serverBinder instanceof PlayStationServerBinder) {
            return;
        }
        // cmd must not be null, because a switch on a null String throws NullPointerException.
        // Each known command parses params as JSON into its event type and posts that event on the
        // local bus; unknown commands are ignored.
        switch (cmd) {
            case "PS.IPC.GameListChange":
                EventBusHelper.post2(JsonUtil.fromJson(params, GameListChangeEvent.class));
                break;
            case "PS.IPC.GameCancelLoad":
                EventBusHelper.post2(JsonUtil.fromJson(params, GamePushCancelLoadEvent.class));
                break;
            case "PS.IPC.GameUserInfo":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameUserInfoResponseEvent.class));
                break;
            case "PS.IPC.GameRoomDissolved":
                EventBusHelper.post2(JsonUtil.fromJson(params, GameRoomDissolvedEvent.class));
                break;
            case "PS.IPC.GetLocalStorage":
                EventBusHelper.post2(JsonUtil.fromJson(params, OnGetLocalStorageEvent.class));
                break;
            case "PS.IPC.SendAvailableStateChange":
                // This command carries no payload: params is ignored and a new, empty event is
                // posted.
                EventBusHelper.post2(new KwaiLinkStateChangeEvent());
                break;
            case "PS.IPC.NativeNetworkError":
                EventBusHelper.post2(JsonUtil.fromJson(params, NativeNetworkErrorEvent.class));
                break;
            case "PS.IPC.GetToken":
                EventBusHelper.post2(JsonUtil.fromJson(params, OnGetTokenEvent.class));
                break;
            case "PS.IPC.GetGeoLocation":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnGetGeoLocationEvent.class));
                break;
            case "PS.IPC.PlayAdEnd":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameAdsPlayEndEvent.class));
                break;
            case "PS.IPC.KickOff":
                // Besides posting locally, the kick-off is sent back to the server with empty
                // params. notifyPlayStationServer runs synchronously on this thread, so with no
                // live connection it can wait up to 5 seconds for a bind.
                EventBusHelper.post2(new KickOffEvent(""));
                notifyPlayStationServer("PS.IPC.KickOff", "");
                break;
            case "PS.IPC.IsAdAvailable":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnAdAvailableEvent.class));
                break;
            case "PS.IPC.GetLocalImgPath":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnGetLocalImgPathEvent.class));
                break;
            case "PS.IPC.AdsPlayStart":
                EventBusHelper.post2(JsonUtil.fromJson(params, AdsPlayStartEvent.class));
                break;
            case "PS.IPC.GameEngineChange":
                EventBusHelper.post2(JsonUtil.fromJson(params, GameEngineChangeEvent.class));
                break;
            case "PS.IPC.AppPushMsg":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameAppPushMsgEvent.class));
                break;
            case "PS.IPC.GetWithdrawInfo":
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnGetWithDrawInfoEvent.class));
                break;
            default:
                break;
        }
    }

    public static PlayStationClient getInstance() {
        return instance;
    }

    /**
     * 发送网络请求
     */
    public void sendNativeNetworkPacket(final String cmd, final byte[] params) {
        // Runs as an urgent task, so the caller never waits for a bind. The order of preference is
        // the live binder; then a broadcast if the task runs on the main thread, where binding
        // would block; then a fresh bind; then a broadcast as a last resort.
        AsyncTaskManager.postUrgentTask(() -> {
            Logger.logVerbose("PlayStationClient", "sendNativeNetworkPacket " + cmd);
            if (isServerConnected()) {
                try {
                    serverBinder.sendTransPacket(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when sendNativeNetworkPacket", e);
                }
            } else if (SystemUtils.isMainThread()) {
                PSIPCBroadcastNotify.sendNativeNetworkPacketByBroadcast(cmd, params);
            } else if (bindPlayStationServer()) {
                try {
                    serverBinder.sendTransPacket(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when sendNativeNetworkPacket", e);
                }
            } else {
                Logger.logWarn("PlayStationClient", "bind fail when sendNativeNetworkPacket");
                PSIPCBroadcastNotify.sendNativeNetworkPacketByBroadcast(cmd, params);
            }
        });
    }

    /**
     * 向游戏服务端发送消息
     */
    public void notifyPlayStationServer(String cmd, String params) {
        // Unlike the two packet senders, this runs on the caller's thread. A non-main caller with
        // no connection can block up to 5 seconds in bindPlayStationServer;
        // notifyPlayStationServerAsync avoids that.
        Logger.logVerbose("PlayStationClient", "notifyPlayStationServer cmd=" + cmd + ",params=" + params);
        if (isServerConnected()) {
            try {
                serverBinder.sendNotify(cmd, params);
            } catch (RemoteException e) {
                Logger.logError("PlayStationClient", "error when notifyPlayStationServer", e);
            }
        } else {
            if (SystemUtils.isMainThread()) {
                PSIPCBroadcastNotify.notifyPlayStationServerByBroadcast(cmd, params);
            } else if (bindPlayStationServer()) {
                try {
                    serverBinder.sendNotify(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when notifyPlayStationServer", e);
                }
            } else {
                Logger.logWarn("PlayStationClient", "bind fail when notifyPlayStationServer");
                PSIPCBroadcastNotify.notifyPlayStationServerByBroadcast(cmd, params);
            }
        }
    }

    /**
     * 是否需要下载游戏
     */
    public boolean needDownloadGame(String gameId) {
        // Returns the server's hasGame answer unchanged. It never binds, so with no live
        // connection, or on RemoteException, the result is false.
        Logger.logVerbose("PlayStationClient", "needDownloadGame gameId=" + gameId);
        if (isServerConnected()) {
            try {
                return serverBinder.hasGame(gameId);
            } catch (RemoteException e) {
                Logger.logError("PlayStationClient", "error when needDownloadGame", e);
            }
        }
        return false;
    }

    /**
     * 向游戏发送包请求
     */
    public void sendGamePacket(final String cmd, final byte[] params) {
        // Same fallback order as sendNativeNetworkPacket, but it calls sendPacket and uses the
        // game-packet broadcast action.
        AsyncTaskManager.postUrgentTask(() -> {
            Logger.logVerbose("PlayStationClient", "sendGamePacket " + cmd);
            if (isServerConnected()) {
                try {
                    serverBinder.sendPacket(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when sendGamePacket", e);
                }
            } else if (SystemUtils.isMainThread()) {
                PSIPCBroadcastNotify.sendGamePacketByBroadcast(cmd, params);
            } else if (bindPlayStationServer()) {
                try {
                    serverBinder.sendPacket(cmd, params);
                } catch (RemoteException e) {
                    Logger.logError("PlayStationClient", "error when sendGamePacket", e);
                }
            } else {
                Logger.logWarn("PlayStationClient", "bind fail when sendGamePacket");
                PSIPCBroadcastNotify.sendGamePacketByBroadcast(cmd, params);
            }
        });
    }

    /**
     * 清除游戏存在版本缓存
     */
    public void clearGameExistVersionInCache(String gameId, int version) {
        // Passes gameId and version to the server's setIntValue. With no live connection it does
        // nothing: there is neither a bind nor a broadcast fallback.
        Logger.logVerbose("PlayStationClient", "clearGameExistVersionInCache gameId=" + gameId + ", type=" + version);
        if (isServerConnected()) {
            try {
                serverBinder.setIntValue(gameId, version);
            } catch (RemoteException e) {
                Logger.logError("PlayStationClient", "error when clearGameExistVersionInCache", e);
            }
        }
    }

    /**
     * Moves notifyPlayStationServer onto an urgent task, so callers such as the statistics
     * reporters are never blocked by a bind.
     */
    public void notifyPlayStationServerAsync(final String cmd, final String params) {
        AsyncTaskManager.postUrgentTask(() -> notifyPlayStationServer(cmd, params));
    }

    @Override
    public void onGamePacket(String cmd, String gameId, String roomId, byte[] data) {
        Logger.logVerbose("PlayStationClient", "receivedGamePacket command=" + cmd + ", gameId=" + gameId + ", roomId=" + roomId);
        // Called by the server through the registered callback. The packet is reposted on this
        // process's bus, and cmd moves after gameId and roomId in the event constructor.
        EventBusHelper.post2(new GamePushDataEvent(gameId, roomId, cmd, data));
    }

    /**
     * Returns the server's isReady answer without ever binding, so false means either not ready or
     * not connected.
     */
    public boolean isSendAvailableState() {
        Logger.logVerbose("PlayStationClient", "isSendAvailableState");
        if (isServerConnected()) {
            try {
                return serverBinder.isReady();
            } catch (RemoteException e) {
                Logger.logError("PlayStationClient", "error when isSendAvailableState", e);
            }
        }
        return false;
    }

    @Override
    public void onTransGamePacket(String command, String gameId, byte[] data) {
        Logger.logVerbose("PlayStationClient", "receivedNativeNetworkPacket command=" + command);
        EventBusHelper.post2(new ReceiveNativeNetworkDataEvent(command, gameId, data));
    }

    /**
     * All three statistics methods turn a StatisticsEvent into JSON and send it asynchronously
     * under the one command PS.IPC.Statistics; they differ only in which event constructor they
     * use.
     */
    public void reportStatistics(String key, HashMap<String, String> params) {
        notifyPlayStationServerAsync("PS.IPC.Statistics",
                JsonUtil.toJson(new StatisticsEvent(key, params)));
    }

    public void reportStatisticsByKey(String key) {
        notifyPlayStationServerAsync("PS.IPC.Statistics",
                JsonUtil.toJson(new StatisticsEvent(key)));
    }

    public void reportStatisticsWithCount(String key, HashMap<String, String> params, int count) {
        notifyPlayStationServerAsync("PS.IPC.Statistics",
                        JsonUtil.toJson(new StatisticsEvent(key, params, count)));
    }
}
