/*
 * Runs outside the main process as the client end of a two-way link with a play-station server
 * that the main process's IPC service exposes. Outgoing calls use the bound binder while it is
 * alive. When the binder is dead, they broadcast if on the main thread; otherwise they bind
 * synchronously, waiting up to five seconds, and broadcast only if that fails. Incoming traffic
 * arrives either as binder callbacks on this Stub or as broadcasts caught by the receiver, and
 * both reach the same handlers, which post events on the event bus.
 */
package com.aldalin.sixgame.game.playstation.ipc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import com.kwai.components.MyAssert;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.statistics.StatisticsData;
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
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.game.playstation.event.ReceiveNativeNetworkDataEvent;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Extends the callback stub so that, once registered through setPlayStationClientCallback, the
 * server can call these handler methods directly over binder.
 */
public final class PlayStationClient extends IPlayStationClientCallback.Stub {
    /**
     * Created eagerly when the class loads, so the process assertion and receiver registration in
     * the constructor run the first time the class is touched.
     */
    private static PlayStationClient sInstance = new PlayStationClient();
    private static final int LATCH_COUNT_WAIT_TIME = 5;
    private static final String TAG = "PlayStationClient";
    /**
     * Binder proxy to the server, null until the first successful bind. It is written by the
     * connection callback and read from other threads, hence volatile.
     */
    private volatile IPlayStationServer remoteService;
    private BroadcastReceiver callbackReceiver;
    /**
     * Kept so that the next bind attempt can unbind the previous connection before creating a new
     * one.
     */
    private ServiceConnection serviceConnection;

    private PlayStationClient() {
        // Broadcast path that mirrors the binder callbacks: each action maps to the same handler
        // the server would call over binder, and the extras carry that handler's arguments.
        this.callbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logVerbose(PlayStationClient.TAG, "onReceive action=" + intent.getAction());
                // Any exception from a handler, such as a JSON parse error or a null command in
                // notifyPlayStationClient, ends here, so one bad broadcast does not take down the
                // process.
                try {
                    if ("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET".equals(intent.getAction())) {
                        PlayStationClient.this.receivedGamePacket(intent.getStringExtra("EXTRA_CMD"),
                                intent.getStringExtra("EXTRA_GAME_ID"), intent.getStringExtra("EXTRA_ROOM_ID"),
                                intent.getByteArrayExtra("EXTRA_PARAMS"));
                        return;
                    }
                    if ("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT"
                            .equals(intent.getAction())) {
                        PlayStationClient.this.notifyPlayStationClient(intent.getStringExtra("EXTRA_CMD"),
                                intent.getStringExtra("EXTRA_PARAMS"));
                        return;
                    }
                    if ("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET"
                            .equals(intent.getAction())) {
                        PlayStationClient.this.receivedNativeNetworkPacket(intent.getStringExtra("EXTRA_CMD"),
                                intent.getStringExtra("EXTRA_REQ_SEQ"), intent.getByteArrayExtra("EXTRA_PARAMS"));
                    }
                } catch (Exception e) {
                }
            }
        };
        // Fails fast if the client is constructed in the main process, because the server side
        // lives there.
        MyAssert.forceAssert(!AppContext.isMainProcess(), "WTF! PlayStationClient only run in non main process!");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET");
        // From Android 13, dynamically registered receivers must declare their export state. Not
        // exported limits delivery to this app's own broadcasts, which match the package set on
        // the sending intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(this.callbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(this.callbackReceiver, filter);
        }
    }

    /**
     * Binds to the main-process IPC service and blocks the caller until onServiceConnected fires
     * or five seconds pass. It returns true at once while the current binder is alive. Connection
     * callbacks arrive on the main thread, so calling this from the main thread would only time
     * out; that is why the senders broadcast instead when they are on the main thread. On success
     * it registers this object as the server's callback.
     */
    private boolean bindPlayStationServerService() {
        if (isServiceAvailable()) {
            return true;
        }
        MainProcessIPCService.startService();
        // The lock is held across the whole wait, so only one bind attempt is in flight at a time.
        // The availability check above runs outside it.
        synchronized (this) {
            final CountDownLatch latch = new CountDownLatch(1);
            Intent intent = new Intent(AppContext.getContext(), MainProcessIPCService.class);
            // This action is what the service sees in onBind for this request.
            intent.setAction("PlayStationServerBinder");
            // Drops the earlier connection so that repeated attempts do not pile up bindings.
            if (this.serviceConnection != null) {
                AppContext.getContext().unbindService(this.serviceConnection);
            }
            this.serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Wraps the raw binder in the AIDL proxy. For a binder in the same process,
                    // asInterface returns the local object itself.
                    PlayStationClient.this.remoteService = IPlayStationServer.Stub.asInterface(service);
                    // Releases the thread waiting below.
                    latch.countDown();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            AppContext.getContext().bindService(intent, this.serviceConnection, 4);
            try {
                // Gives up after five seconds without connecting. The await result is ignored
                // because availability is tested again just below.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.logError(TAG, "bindPlayStationServerService failed");
            }
            // Catches both the timeout case and a binder that died right after connecting.
            if (isServiceAvailable()) {
                Logger.logWarn(PlayStationClient.TAG, "bindPlayStationServerService succeed, start setPlayStationClientCallback");
                try {
                    // Registers this Stub so that server pushes start arriving over binder rather
                    // than as broadcasts.
                    this.remoteService.setPlayStationClientCallback(this);
                } catch (RemoteException e) {
                    Logger.logError(TAG, "error when setPlayStationClientCallback", e);
                }
                // Returns true even if registration threw, because the binder itself can still
                // carry outgoing calls.
                return true;
            }
            Logger.logWarn(PlayStationClient.TAG, "bindPlayStationServerService failed timeout");
            return false;
        }
    }

    public static PlayStationClient getInstance() {
        return sInstance;
    }

    /**
     * True only when a proxy exists and its binder is still alive. A proxy left over from a dead
     * server process fails the last check, so the next sending call rebinds or broadcasts.
     */
    private boolean isServiceAvailable() {
        boolean z;
        if (this.remoteService == null || this.remoteService.asBinder() == null) {
            z = false;
        } else {
            z = true;
        }
        return z && this.remoteService.asBinder().isBinderAlive();
    }

    /**
     * Can be used to warm up the connection early. It may block for up to five seconds, so callers
     * should stay off the main thread.
     */
    public void bindService() {
        bindPlayStationServerService();
    }

    public void clearGameExistVersionInCache(String gameId, int type) {
        Logger.logVerbose(PlayStationClient.TAG, "clearGameExistVersionInCache gameId=" + gameId + ", type=" + type);
        // Best effort: when the binder is not alive the request is dropped, with no bind or
        // broadcast fallback.
        if (isServiceAvailable()) {
            try {
                this.remoteService.clearGameExistVersionInCache(gameId, type);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when clearGameExistVersionInCache", e);
            }
        }
    }

    public boolean isSendAvailableState() {
        Logger.logVerbose(PlayStationClient.TAG, "isSendAvailableState");
        // Stays false when the server is unreachable or the call throws, so callers see "not
        // available" in both cases.
        boolean z = false;
        if (isServiceAvailable()) {
            try {
                z = this.remoteService.isSendAvailableState();
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when isSendAvailableState", e);
            }
        }
        return z;
    }

    public boolean needDownloadGame(String gameId) {
        Logger.logVerbose(PlayStationClient.TAG, "needDownloadGame gameId=" + gameId);
        // An unreachable server reads as "no download needed".
        if (!isServiceAvailable()) {
            return false;
        }
        try {
            return this.remoteService.needDownloadGame(gameId);
        } catch (RemoteException e) {
            Logger.logError(TAG, "error when needDownloadGame", e);
            return false;
        }
    }

    /**
     * Handles commands pushed by the server, over binder or through the receiver's notify-client
     * broadcast. The first switch maps the command name to an index, and the second posts the
     * matching event; most events are deserialised from the JSON in params. Unknown commands fall
     * through both switches and are ignored.
     */
    @Override
    public void notifyPlayStationClient(String cmd, String params) {
        String msg = "notifyPlayStationClient command=";
        Logger.logVerbose(PlayStationClient.TAG,
                msg + cmd + ", params=" + (params != null && params.length() > 200 ? params.substring(0, 200) : params));
        int i = -1;
        // A null cmd throws NullPointerException here, because switching on a String dereferences
        // it.
        switch (cmd) {
            case "PS.IPC.SendAvailableStateChange":
                i = 0;
                break;
            case "PS.IPC.GameCancelLoad":
                i = 1;
                break;
            case "PS.IPC.GameListChange":
                i = 2;
                break;
            case "PS.IPC.GameUserInfo":
                i = 3;
                break;
            case "PS.IPC.GameRoomDissolved":
                i = 4;
                break;
            case "PS.IPC.NativeNetworkError":
                i = 5;
                break;
            case "PS.IPC.GetLocalStorage":
                i = 6;
                break;
            case "PS.IPC.GetToken":
                i = 7;
                break;
            case "PS.IPC.GetGeoLocation":
                i = 8;
                break;
            case "PS.IPC.PlayAdEnd":
                i = 9;
                break;
            case "PS.IPC.KickOff":
                i = 10;
                break;
            case "PS.IPC.IsAdAvailable":
                i = 11;
                break;
            case "PS.IPC.GetLocalImgPath":
                i = 12;
                break;
            case "PS.IPC.AdsPlayStart":
                i = 13;
                break;
            case "PS.IPC.GameEngineChange":
                i = 14;
                break;
            case "PS.IPC.AppPushMsg":
                i = 15;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                // The state change carries no payload, so params is ignored.
                EventBusHelper.post2(new KwaiLinkStateChangeEvent());
                return;
            case 1:
                EventBusHelper.post2(JsonUtil.fromJson(params, GamePushCancelLoadEvent.class));
                return;
            case 2:
                EventBusHelper.post2(JsonUtil.fromJson(params, GameListChangeEvent.class));
                return;
            case 3:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameUserInfoResponseEvent.class));
                return;
            case 4:
                EventBusHelper.post2(JsonUtil.fromJson(params, GameRoomDissolvedEvent.class));
                return;
            case 5:
                EventBusHelper.post2(JsonUtil.fromJson(params, NativeNetworkErrorEvent.class));
                return;
            case 6:
                EventBusHelper.post2(JsonUtil.fromJson(params, OnGetLocalStorageEvent.class));
                return;
            case 7:
                EventBusHelper.post2(JsonUtil.fromJson(params, OnGetTokenEvent.class));
                return;
            case 8:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnGetGeoLocationEvent.class));
                return;
            case 9:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameAdsPlayEndEvent.class));
                return;
            case 10:
                // Kick-off is posted locally and then echoed to the server with empty params. It
                // follows the same fallback order as any other server notification.
                EventBusHelper.post2(new KickOffEvent(""));
                notifyPlayStationServer("PS.IPC.KickOff", "");
                return;
            case 11:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnAdAvailableEvent.class));
                return;
            case 12:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameOnGetLocalImgPathEvent.class));
                return;
            case 13:
                EventBusHelper.post2(JsonUtil.fromJson(params, AdsPlayStartEvent.class));
                return;
            case 14:
                EventBusHelper.post2(JsonUtil.fromJson(params, GameEngineChangeEvent.class));
                return;
            case 15:
                EventBusHelper.post2(JsonUtil.fromJson(params, PSGameAppPushMsgEvent.class));
                return;
            default:
                return;
        }
    }

    /**
     * Sends a command to the server in this order: a direct call while the binder is alive; a
     * broadcast on the main thread, where a synchronous bind could only time out; otherwise a bind
     * and then the call, with a broadcast if binding fails. A RemoteException on a binder path is
     * logged and the command is not retried by broadcast.
     */
    public void notifyPlayStationServer(String cmdParam, String paramsParam) {
        Logger.logVerbose(PlayStationClient.TAG, "notifyPlayStationServer cmd=" + cmdParam + ",params=" + paramsParam);
        final String cmd = cmdParam;
        final String params = paramsParam;
        if (isServiceAvailable()) {
            try {
                this.remoteService.notifyPlayStationServer(cmd, params);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when notifyPlayStationServer", e);
            }
        } else if (SystemUtils.isMainThread()) {
            PlayStationIPCBroadcastNotify.notifyPlayStationServerByBroadcast(cmd, params);
        } else if (bindPlayStationServerService()) {
            try {
                this.remoteService.notifyPlayStationServer(cmd, params);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when notifyPlayStationServer", e);
            }
        } else {
            Logger.logWarn(PlayStationClient.TAG, "bind fail when notifyPlayStationServer");
            PlayStationIPCBroadcastNotify.notifyPlayStationServerByBroadcast(cmd, params);
        }
    }

    /**
     * Queues notifyPlayStationServer as an urgent task so the caller returns at once. Which
     * fallback runs then depends on the thread the task runs on.
     */
    public void notifyPlayStationServerInAsyncThread(String cmd, String params) {
        final String str = cmd;
        final String str2 = params;
        AsyncTaskManager.postUrgentTask(() -> PlayStationClient.this.notifyPlayStationServer(str, str2));
    }

    /**
     * Server push of a game packet, reached over binder or through the receiver's game-packet
     * broadcast. It is repackaged into a single event for game code.
     */
    @Override
    public void receivedGamePacket(String cmd, String gameId, String roomId, byte[] params) {
        Logger.logVerbose(PlayStationClient.TAG,
                "receivedGamePacket command=" + cmd + ", gameId=" + gameId + ", roomId=" + roomId);
        EventBusHelper.post2(new GamePushDataEvent(gameId, roomId, cmd, params));
    }

    /**
     * The command, reqSeq and payload bytes are passed through unchanged in one event.
     */
    @Override
    public void receivedNativeNetworkPacket(String cmd, String reqSeq, byte[] params) {
        Logger.logVerbose(PlayStationClient.TAG, "receivedNativeNetworkPacket command=" + cmd);
        EventBusHelper.post2(new ReceiveNativeNetworkDataEvent(cmd, reqSeq, params));
    }

    /**
     * Follows the same order of binder call, main-thread broadcast, and bind-then-call as
     * notifyPlayStationServer, but for binary game packets and their own broadcast action.
     */
    public void sendGamePacket(String cmdParam, byte[] paramsParam) {
        Logger.logVerbose(PlayStationClient.TAG, "sendGamePacket " + cmdParam);
        final String cmd = cmdParam;
        final byte[] params = paramsParam;
        if (isServiceAvailable()) {
            try {
                this.remoteService.sendGamePacket(cmd, params);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when sendGamePacket", e);
            }
        } else if (SystemUtils.isMainThread()) {
            PlayStationIPCBroadcastNotify.sendGamePacketByBroadcast(cmd, params);
        } else if (bindPlayStationServerService()) {
            try {
                this.remoteService.sendGamePacket(cmd, params);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when sendGamePacket", e);
            }
        } else {
            Logger.logWarn(PlayStationClient.TAG, "bind fail when sendGamePacket");
            PlayStationIPCBroadcastNotify.sendGamePacketByBroadcast(cmd, params);
        }
    }

    /**
     * Non-blocking variant: the send runs later on an urgent task.
     */
    public void sendGamePacketInAsyncThread(String cmd, byte[] params) {
        final String str = cmd;
        final byte[] bArr = params;
        AsyncTaskManager.postUrgentTask(() -> PlayStationClient.this.sendGamePacket(str, bArr));
    }

    /**
     * 发送自定义类型数据包
     */
    public void sendNativeNetworkPacket(String cmd, byte[] params) {
        // Follows the same order as sendGamePacket; only the remote method and the broadcast
        // action differ.
        Logger.logVerbose(PlayStationClient.TAG, "sendNativeNetworkPacket " + cmd);
        final String cmd2 = cmd;
        final byte[] params2 = params;
        if (isServiceAvailable()) {
            try {
                this.remoteService.sendNativeNetworkPacket(cmd2, params2);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when sendNativeNetworkPacket", e);
            }
        } else if (SystemUtils.isMainThread()) {
            PlayStationIPCBroadcastNotify.sendNativeNetworkPacketByBroadcast(cmd2, params2);
        } else if (bindPlayStationServerService()) {
            try {
                this.remoteService.sendNativeNetworkPacket(cmd2, params2);
            } catch (RemoteException e) {
                Logger.logError(TAG, "error when sendNativeNetworkPacket", e);
            }
        } else {
            Logger.logWarn(PlayStationClient.TAG, "bind fail when sendNativeNetworkPacket");
            PlayStationIPCBroadcastNotify.sendNativeNetworkPacketByBroadcast(cmd2, params2);
        }
    }

    public void sendNativeNetworkPacketInAsync(String cmd, byte[] params) {
        final String str = cmd;
        final byte[] bArr = params;
        // Non-blocking variant of sendNativeNetworkPacket.
        AsyncTaskManager.postUrgentTask(() -> PlayStationClient.this.sendNativeNetworkPacket(str, bArr));
    }

    /**
     * 统计数据
     *
     * @param key 事件名称
     * @param map 事件参数
     * @param type 事件数值
     */
    public void statisticsCompute(String key, HashMap<String, String> map, int type) {
        // All six statistics helpers send the PS.IPC.Statistics command. They differ only in which
        // StatisticsData constructor builds the JSON and whether the send is queued or runs on the
        // calling thread.
        notifyPlayStationServerInAsyncThread("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key, map, type)));
    }


    /**
     * 统计数据
     *
     * @param key 事件名称
     * @param map 事件参数
     * @param type 事件数值
     */
    public void statisticsComputeSync(String key, HashMap<String, String> map, int type) {
        // Runs on the calling thread. On a worker thread with no live binder, it can block for up
        // to five seconds while binding.
        notifyPlayStationServer("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key, map, type)));
    }

    /**
     * 统计事件次数,用于count事件
     *
     * @param key 事件名称
     */
    public void statisticsCount(String key) {
        // Queued count event built from the key alone.
        notifyPlayStationServerInAsyncThread("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key)));
    }


    /**
     * 同步统计事件次数
     *
     * @param key 事件名称
     */
    public void statisticsCountSync(String key) {
        // Same as statisticsCount, but it may block while binding.
        notifyPlayStationServer("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key)));
    }

    /**
     * 统计数据 单个键值对事件
     *
     * @param key 事件名称
     * @param map 事件参数
     */
    public void statisticsMap(String key, HashMap<String, String> map) {
        // Queued event with parameters but no numeric type.
        notifyPlayStationServerInAsyncThread("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key, map)));
    }


    /**
     * 统计数据 同步 单个键值对事件
     *
     * @param key 事件名称
     * @param map 事件参数
     */
    public void statisticsMapSync(String key, HashMap<String, String> map) {
        // Same as statisticsMap, but it may block while binding.
        notifyPlayStationServer("PS.IPC.Statistics", JsonUtil.toJson(new StatisticsData(key, map)));
    }
}
