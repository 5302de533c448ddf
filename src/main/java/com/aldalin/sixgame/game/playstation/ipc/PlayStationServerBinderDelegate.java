/*
 * Bridges the main app process and the separate playstation game process. Calls arriving from the
 * game process, either as binder methods or as intents passed to onReceiveBroadcast, are turned
 * into packet sends, queries and manager calls. String commands in notifyPlayStationServer are
 * decoded from JSON on an async task before they are handled. Outbound traffic goes first to
 * callbacks registered through setPlayStationClientCallback and held in a RemoteCallbackList; when
 * none are registered or any turns out dead, the same message is also sent by broadcast through
 * PlayStationIPCBroadcastNotify. The onEvent handlers turn app events into named commands with
 * JSON payloads, while the static DELEGATE instance and the volatile foreground flag hold the
 * state shared across binder, receiver and task threads.
 */
package com.aldalin.sixgame.game.playstation.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import app.task.AsyncTaskManager;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.sogame.nano.Face;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.statistics.StatisticsData;
import com.aldalin.sixgame.core.statistics.StatisticsDataTypeEnum;
import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GameLoadInitFailedEvent;
import com.aldalin.sixgame.game.event.GameProcessDiedEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.mgr.GameDownloadManager;
import com.aldalin.sixgame.game.mgr.GameManager;
import com.aldalin.sixgame.game.playstation.PlayStationCmdConst;
import com.aldalin.sixgame.game.playstation.PlayStationManager;
import com.aldalin.sixgame.game.playstation.data.ErrorParams;
import com.aldalin.sixgame.game.playstation.data.GameConfigParams;
import com.aldalin.sixgame.game.playstation.data.GameInitResult;
import com.aldalin.sixgame.game.playstation.data.GetLocalImgPathParams;
import com.aldalin.sixgame.game.playstation.data.GetTokenParams;
import com.aldalin.sixgame.game.playstation.data.IsAdAvailableParam;
import com.aldalin.sixgame.game.playstation.data.StartPlayAdParam;
import com.aldalin.sixgame.game.playstation.data.StorageParams;
import com.aldalin.sixgame.game.playstation.data.UserInfoRequestParams;
import com.aldalin.sixgame.game.playstation.data.VibrateStartParams;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAdsPlayEndEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameForegroundChangeEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLeaveEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameWillLeaveEvent;
import com.aldalin.sixgame.game.playstation.mgr.PSGameUserInfoInternalMgr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Just like :playstation-->Server callback delegate.
 * this class do all callback things.
 */
public class PlayStationServerBinderDelegate extends PlayStationServerBinder.Delegate implements IBinder.DeathRecipient {
    /**
     * Log tag shared by most log calls in this class; some error logs are written without it.
     */
    static final String TAG = "PSSerBinderDelegate";

    // observers
    private final RemoteCallbackList<IPlayStationClientCallback> mCallBackList = new RemoteCallbackList<>();

    /**
     * Last foreground state reported by the game process through the PS.IPC.GameForegroundChange
     * command. It is written on the async task in notifyPlayStationServer and read from binder
     * threads by isPlayStationForeground, so volatile makes the write visible without taking the
     * callback-list lock. It stays false until the first report arrives.
     */
    private volatile boolean mIsForeground = false;

    /**
     * Static instance of this delegate. Because this object is also the DeathRecipient linked to
     * every registered callback binder, binderDied cannot tell which client died.
     */
    static final PlayStationServerBinderDelegate DELEGATE = new PlayStationServerBinderDelegate();

    /**
     * Sends cmd and data to every registered callback, falling back to a broadcast when no
     * callback is registered or when at least one has died. The fallback broadcast goes out in
     * addition to the direct calls that already succeeded. The tag only affects logging: when it
     * is null or empty, the verbose logs are skipped.
     */
    private void notifyPlayStationClient(final String cmd, final String data, final String tag) {
        boolean needBroadcast = false;

        // observers
        synchronized (mCallBackList) {
            // RemoteCallbackList allows only one broadcast at a time and throws if beginBroadcast
            // is called while another is open, so every begin/finish pair runs under the lock on
            // mCallBackList. All three dispatch methods in this class use the same lock.
            final int n = mCallBackList.beginBroadcast();

            // With zero callbacks the broadcast still has to be closed with finishBroadcast before
            // the code falls back to the intent broadcast outside the lock.
            if (n == 0) {
                needBroadcast = true;
                mCallBackList.finishBroadcast();
            } else {
                // Created only when a callback fails, so the usual all-alive path allocates
                // nothing.
                List<IPlayStationClientCallback> deadCallback = null;

                for (int i = 0; i < n; i++) {
                    final IPlayStationClientCallback iPlayStationClientCallback = mCallBackList.getBroadcastItem(i);

                    try {
                        iPlayStationClientCallback.notifyPlayStationClient(cmd, data);
                        if (!TextUtils.isEmpty(tag)) {
                            Logger.logVerbose(TAG, StringUtils.nullToEmpty(tag) + " notifyPlayStationClient, cmd=" + cmd
                                    + ", i=" + i + ", n=" + n);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException means the callback's process is gone. The callback is
                        // collected here and unregistered only after finishBroadcast has closed
                        // the broadcast.
                        Logger.logError(StringUtils.nullToEmpty(tag) + " notifyPlayStationClient deadCallback i=" + i);
                        // callback死亡的情况，没有必要抛出去
                        if (deadCallback == null) {
                            deadCallback = new ArrayList<>();
                        }
                        deadCallback.add(iPlayStationClientCallback);
                    } catch (Exception e) {
                        // Any other failure is logged, but the callback stays registered and does
                        // not trigger the broadcast fallback.
                        Logger.logError(TAG, e);
                    }
                }
                // Closes the broadcast before any unregister call, which keeps the list unchanged
                // while it is being iterated.
                mCallBackList.finishBroadcast();
                // remove deadCallback and fall back to broadcast
                if (deadCallback != null) {
                    for (IPlayStationClientCallback dead : deadCallback) {
                        mCallBackList.unregister(dead);
                    }
                    // Worked case: with three callbacks of which one throws RemoteException, the
                    // two live ones receive the call directly, the dead one is unregistered, and
                    // the message is then also sent once by broadcast.
                    needBroadcast = true;
                }
            }
        }

        // broadcast
        if (needBroadcast) {
            if (!TextUtils.isEmpty(tag)) {
                Logger.logVerbose(TAG, StringUtils.nullToEmpty(tag) + " notifyPlayStationClient, by broadcast, cmd=" + cmd);
            }
            PlayStationIPCBroadcastNotify.notifyPlayStationClientByBroadcast(cmd, data);
        }

    }

    /**
     * Chooses one reporting call from the data type: a compute type reports the event with its map
     * and duration, a count type reports only the event id, and a map type reports the id with its
     * map. Any other type reports nothing, and the checks run in this order, so the first matching
     * predicate wins.
     */
    private void statistic(StatisticsData data) {
        if (data == null) {
            return;
        }
        if (StatisticsDataTypeEnum.isStatisticsCompute(data.getType())) {
            Statistics.onEventValue(data.getEventId(), data.getMapValue(), data.getDuration());
        } else if (StatisticsDataTypeEnum.isStatisticsCount(data.getType())) {
            Statistics.onEvent(data.getEventId());
        } else if (StatisticsDataTypeEnum.isStatisticsMap(data.getType())) {
            Statistics.onEvent(data.getEventId(), data.getMapValue());
        }
    }

    /**
     * Called by the platform when a binder linked in setPlayStationClientCallback dies. It clears
     * the in-gaming flag so the app no longer treats a game as running, then posts
     * GameProcessDiedEvent for other parts of the app.
     */
    @Override
    public void binderDied() {
        //game PS got crashed. reset the flag
        PlayStationManager.getInstance().setInGaming(false);

        Logger.logError("playstation client process died.!!!!!");
        EventBusHelper.post2(new GameProcessDiedEvent());
    }

    @Override
    public boolean isSendAvailableState() {
        // Lets the game process ask whether the main process can currently send over its long
        // link.
        return KwaiLinkClientManager.getInstance().isSendAvailableState();
    }

    /**
     * 检查游戏是否需要下载
     **/
    @Override
    public boolean needDownloadGame(String gameId) {
        // Looks up the cached game info by id. If a download is needed, it starts one silently and
        // returns true; false means no download was required.
        GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameId);
        boolean needDown = GameDownloadManager.getInstance().needDownload(gameInfo);
        if (needDown) {
            GameDownloadManager.getInstance().startDownloadMute(gameInfo);
        }
        return needDown;
    }

    @Override
    public void sendGamePacket(final String subCommand, final byte[] payload) {
        // A null or empty sub-command is dropped without any log, and the payload is not checked.
        // A valid packet is handed to PlayStationManager to be sent asynchronously.
        if (!TextUtils.isEmpty(subCommand)) {
            Logger.logVerbose(TAG, "sendGamePacket, cmd=" + subCommand);
            PlayStationManager.getInstance().sendGamePacketAsync(subCommand, payload);
        }
    }

    @Override
    public void sendNativeNetworkPacket(final String subCommand, final byte[] payload) {
        // Same rule as sendGamePacket, but routes the packet to the native network path of
        // PlayStationManager.
        if (!TextUtils.isEmpty(subCommand)) {
            Logger.logVerbose(TAG, "sendNativeNetworkPacket, cmd=" + subCommand);
            PlayStationManager.getInstance().sendNativeNetworkPacketAsync(subCommand, payload);
        }
    }

    /**
     * Registers the callback so later dispatches reach it, then links this delegate to the
     * callback's binder so binderDied fires when the game process dies.
     */
    @Override
    public void setPlayStationClientCallback(final IPlayStationClientCallback callback) {
        Logger.logVerbose(TAG, "setPlayStationClientCallback. callback=" + callback + ", this=" + this);
        synchronized (mCallBackList) {
            // RemoteCallbackList.register returns false when the same binder is already
            // registered, so a repeated registration does not add a second entry. The call is made
            // under the same lock the dispatch methods use for broadcasting.
            mCallBackList.register(callback);
        }
        // Any exception from the unlink is swallowed, so the linking below still runs even when
        // the binder was never linked before.
        try {
            // unlink first so the death recipient is not linked more than once
            callback.asBinder().unlinkToDeath(this, 0);
        } catch (Exception e) {
        }
        // linkToDeath throws RemoteException when the remote process has already died. That case
        // is only logged.
        try {
            callback.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            Logger.logError("setPlayStationClientCallback but process died.");
        }
    }

    @Override
    public boolean isPlayStationForeground() {
        // Reports the last value stored by the foreground-change command, and false before any has
        // arrived.
        return mIsForeground;
    }

    /**
     * Delivers a game packet to the client callbacks directly,
     * falling back to a broadcast when there are none or some are dead.
     */
    @Override
    public void receivedGamePacket(final String subCommand, final String gameId, final String roomId, final byte[] payload) {
        // Uses the same dead-callback and broadcast-fallback pattern as notifyPlayStationClient,
        // but passes the raw payload with its game and room ids and always writes the verbose log.
        // For example, when no callback is registered, the packet goes straight to
        // receivedGamePacketByBroadcast.
        boolean needBroadcast = false;

        // observers
        synchronized (mCallBackList) {
            final int n = mCallBackList.beginBroadcast();
            if (n == 0) {
                needBroadcast = true;
                mCallBackList.finishBroadcast();
            } else {
                List<IPlayStationClientCallback> deadCallbacks = null;

                for (int i = 0; i < n; i++) {
                    final IPlayStationClientCallback iPlayStationClientCallback = mCallBackList.getBroadcastItem(i);

                    try {
                        iPlayStationClientCallback.receivedGamePacket(subCommand, gameId, roomId, payload);
                        Logger.logVerbose(TAG, "receivedGamePacket, cmd=" + subCommand + ", i=" + i + ", n=" + n);
                    } catch (RemoteException e) {
                        Logger.logError("receivedGamePacket deadCallback i=" + i);
                        if (deadCallbacks == null) {
                            deadCallbacks = new ArrayList<>();
                        }
                        deadCallbacks.add(iPlayStationClientCallback);
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }
                mCallBackList.finishBroadcast();

                if (deadCallbacks != null) {
                    for (IPlayStationClientCallback dead : deadCallbacks) {
                        mCallBackList.unregister(dead);
                    }
                    needBroadcast = true;
                }
            }
        }
        // broadcast
        if (needBroadcast) {
            // Reached when no callback is registered or when any callback was found dead during
            // the loop above.
            Logger.logVerbose(TAG, "receivedGamePacket, by broadcast, cmd=" + subCommand);
            PlayStationIPCBroadcastNotify.receivedGamePacketByBroadcast(subCommand, gameId, roomId, payload);
        }
    }

    @Override
    public void receiveNativeNetworkPacket(final String subCommand, final String gameId, final byte[] payload) {
        // Same delivery pattern as receivedGamePacket, for native network packets, which carry no
        // room id. Each callback is called through its receivedNativeNetworkPacket method.
        boolean needBroadcast = false;

        // observers
        synchronized (mCallBackList) {
            final int n = mCallBackList.beginBroadcast();
            if (n == 0) {
                needBroadcast = true;
                mCallBackList.finishBroadcast();
            } else {
                List<IPlayStationClientCallback> deadCallbacks = null;

                for (int i = 0; i < n; i++) {
                    final IPlayStationClientCallback iPlayStationClientCallback = mCallBackList.getBroadcastItem(i);

                    try {
                        iPlayStationClientCallback.receivedNativeNetworkPacket(subCommand, gameId, payload);
                        Logger.logVerbose(TAG, "receiveNativeNetworkPacket, cmd=" + subCommand + ", i=" + i + ", n=" + n);
                    } catch (RemoteException e) {
                        Logger.logError("receiveNativeNetworkPacket deadCallback i=" + i);
                        if (deadCallbacks == null) {
                            deadCallbacks = new ArrayList<>();
                        }
                        deadCallbacks.add(iPlayStationClientCallback);
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }
                mCallBackList.finishBroadcast();

                if (deadCallbacks != null) {
                    for (IPlayStationClientCallback dead : deadCallbacks) {
                        mCallBackList.unregister(dead);
                    }
                    needBroadcast = true;
                }
            }
        }
        // broadcast
        if (needBroadcast) {
            Logger.logVerbose(TAG, "receiveNativeNetworkPacket, by broadcast, cmd=" + subCommand);
            PlayStationIPCBroadcastNotify.receivedNativeNetworkPacketByBroadcast(subCommand, gameId, payload);
        }
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        // Handles commands sent by intent instead of by binder call. Actions that match none of
        // the three branches are ignored.
        Logger.logVerbose(TAG, "onReceive action=" + intent.getAction());
        if ("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET".equals(intent.getAction())) {
            dispatchSendPacketAction(intent);
        } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET".equals(intent.getAction())) {
            // Both send actions go through the same dispatcher, so the command itself, not the
            // action, decides whether the game-packet or native-network path is used.
            dispatchSendPacketAction(intent);
        } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER".equals(intent.getAction())) {
            // For this action, EXTRA_PARAMS is read as a String. The send actions read the same
            // extra as a byte array.
            notifyPlayStationServer(intent.getStringExtra("EXTRA_CMD"),
                    intent.getStringExtra("EXTRA_PARAMS"));
        }
    }

    /**
     * Classifies by command: network commands go to sendGamePacket and native network commands go
     * to sendNativeNetworkPacket. The network check runs first, and a command that matches neither
     * is dropped. Both paths still apply their own empty-command check.
     */
    private void dispatchSendPacketAction(Intent intent) {
        if (intent == null) {
            return;
        }
        String cmd = intent.getStringExtra("EXTRA_CMD");
        if (PlayStationCmdConst.isNetworkCmd(cmd)) {
            sendGamePacket(cmd, intent.getByteArrayExtra("EXTRA_PARAMS"));
        } else if (PlayStationCmdConst.isNativeNetworkCmd(cmd)) {
            sendNativeNetworkPacket(cmd, intent.getByteArrayExtra("EXTRA_PARAMS"));
        }
    }

    @Override
    public void notifyPlayStationServer(final String cmd, final String params) {
        // An empty command returns before any task is posted.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }

        // The work runs on an urgent async task, so the calling binder or receiver thread returns
        // at once. Several commands share their name with a reply sent by an onEvent handler
        // below, so the game process sees both directions under one name; for example,
        // PS.IPC.GetToken is handled here, and OnGetTokenEvent is forwarded back as
        // PS.IPC.GetToken.
        AsyncTaskManager.postUrgentTask(() -> {
            Logger.logVerbose(TAG, "notifyPlayStationServer, cmd=" + cmd + ", params=" + params);
            switch (cmd) {
                case "PS.IPC.GameLeave":
                    PSGameLeaveEvent gameLeaveEvent = JsonUtil.fromJson(params, PSGameLeaveEvent.class);
                    // A leave request is sent only when the parsed event names the command to send
                    // it with.
                    if (!TextUtils.isEmpty(gameLeaveEvent.sendLeaveRequestCmd)) {
                        Face.LeaveReq leaveReq = new Face.LeaveReq();
                        // The buffer is sized from getSerializedSize, so toByteArray fills it
                        // exactly from offset 0 to its end. The request is a freshly built message
                        // with no fields assigned.
                        byte[] content = new byte[leaveReq.getSerializedSize()];
                        MessageNano.toByteArray(leaveReq, content, 0, content.length);
                        PlayStationManager.getInstance().sendGamePacketAsync(gameLeaveEvent.sendLeaveRequestCmd, content);
                    }
                    break;
                case "PS.IPC.GameWillLeave":
                    EventBusHelper.post2(JsonUtil.fromJson(params, PSGameWillLeaveEvent.class));

                    // Clears the in-gaming flag after posting the will-leave event. binderDied
                    // also clears this flag when the process dies.
                    PlayStationManager.getInstance().setInGaming(false);
                    break;
                case "PS.IPC.GameUserInfo":
                    UserInfoRequestParams requestParams = JsonUtil.fromJson(params, UserInfoRequestParams.class);
                    // The answer comes back as PSGameUserInfoResponseEvent, which the matching
                    // onEvent handler forwards under the same PS.IPC.GameUserInfo command.
                    PSGameUserInfoInternalMgr.getInstance().get(requestParams);
                    break;
                case "PS.IPC.GameForegroundChange":
                    PSGameForegroundChangeEvent changeEvent = JsonUtil.fromJson(params, PSGameForegroundChangeEvent.class);
                    EventBusHelper.post2(changeEvent);
                    // The foreground flag and page statistics are updated only when parsing
                    // produced an event. Going to the foreground tells PlayStationManager which
                    // game is showing and starts page timing for className. Going to the
                    // background ends that timing, so each start/end pair brackets the time the
                    // game page is visible.
                    if (changeEvent != null) {
                        mIsForeground = changeEvent.isForeground;
                        if (mIsForeground) {
                            PlayStationManager.getInstance().onGameForeground(changeEvent.gameId);
                            Statistics.onPageStart(changeEvent.className);
                        } else {
                            Statistics.onPageEnd(changeEvent.className);
                        }
                    }
                    break;
                case "PS.IPC.Statistics": {
                    StatisticsData statisticsData = JsonUtil.fromJson(params, StatisticsData.class);
                    // statistic returns early on null, so unparsable data reports nothing.
                    statistic(statisticsData);
                    break;
                }
                case "PS.IPC.GameConfig": {
                    GameConfigParams gameConfigParams = JsonUtil.fromJson(params, GameConfigParams.class);
                    PlayStationManager.getInstance().setGameConfig(gameConfigParams);
                    break;
                }
                case "PS.IPC.SetLocalStorage": {
                    StorageParams storageParams = JsonUtil.fromJson(params, StorageParams.class);
                    PlayStationManager.getInstance().setLocalStorage(storageParams);
                    break;
                }
                case "PS.IPC.GetLocalStorage": {
                    StorageParams storageParams = JsonUtil.fromJson(params, StorageParams.class);
                    PlayStationManager.getInstance().getLocalStorage(storageParams);
                    break;
                }
                case "PS.IPC.GetToken": {
                    GetTokenParams getTokenParams = JsonUtil.fromJson(params, GetTokenParams.class);
                    PlayStationManager.getInstance().getGameServiceToken(getTokenParams);
                    break;
                }
                case "PS.IPC.StartVibrate": {
                    VibrateStartParams vibrateStartParams = JsonUtil.fromJson(params, VibrateStartParams.class);
                    PlayStationManager.getInstance().startVibrate(vibrateStartParams);
                    break;
                }
                case "PS.IPC.GetGeoLocation":
                    PlayStationManager.getInstance().getGeoLocation();
                    break;
                case "PS.IPC.StartPlayAd":
                    StartPlayAdParam startPlayAdParam = JsonUtil.fromJson(params, StartPlayAdParam.class);
                    break;
                case "PS.IPC.RecordCocosPid":
                    // Here params carries the process id as plain text instead of JSON, and -1 is
                    // passed as the fallback value.
                    int pid = CommonUtils.parseIntOr(params, -1);
                    PlayStationManager.getInstance().setCocosPid(pid);
                    break;
                case "PS.IPC.IsAdAvailable": {
                    IsAdAvailableParam isAdAvailableParam = JsonUtil.fromJson(params, IsAdAvailableParam.class);
                    PlayStationManager.getInstance().isAdReady(isAdAvailableParam);
                    break;
                }
                case "PS.IPC.GetLocalImgPath": {
                    GetLocalImgPathParams localImgPathParams = JsonUtil.fromJson(params, GetLocalImgPathParams.class);
                    PlayStationManager.getInstance().getLocalImgPath(localImgPathParams);
                    break;
                }
                case "PS.IPC.GameLoadInitFailed":
                    // Wraps the parsed init result so app-side subscribers receive it as a
                    // GameLoadInitFailedEvent.
                    EventBusHelper.post2(new GameLoadInitFailedEvent(JsonUtil.fromJson(params, GameInitResult.class)));
                    break;
                case "PS.IPC.StartCocosActivity":
                    PlayStationManager.getInstance().startCocosActivity();
                    break;
                case "PS.IPC.KickOff":
                    // Removes the KickOffEvent currently held as sticky by the default EventBus.
                    // onEvent(KickOffEvent) below sends PS.IPC.KickOff in the other direction.
                    EventBusHelper.removeSticky(EventBus.getDefault().getStickyEvent(KickOffEvent.class));
                    break;
                // Unknown commands are ignored without any log beyond the verbose entry above.
                default:
                    break;
            }
        });
    }

    @Override
    public void clearGameExistVersionInCache(String gameId, int errorType) {
        // The error type decides which cached versions are cleared: a resource-missing type clears
        // the game version, and a framework-missing type clears the engine version. An
        // unknown-missing type satisfies both conditions and clears both, while any other type
        // clears nothing.
        if (ErrorParams.isResourceMissingType(errorType)
                || ErrorParams.isUnknownMissingType(errorType)) {
            GameManager.getInstance().clearGameExistVersionInCache(gameId);
        }

        if (ErrorParams.isFrameworkMissingType(errorType)
                || ErrorParams.isUnknownMissingType(errorType)) {
            GameManager.getInstance().clearGameEngineExistVersionInCache(gameId);
        }
    }

    @Override
    public void onEvent(final GamePushDataEvent event) {
        // Server push data is routed through receivedGamePacket, so it reaches the game process by
        // callback or by the broadcast fallback.
        if (event == null) {
            return;
        }
        Logger.logVerbose(TAG, "GamePushDataEvent roomId=" + event.getRoomId() + ", gameId=" + event.getGameId());
        receivedGamePacket(event.getSubCommand(), event.getGameId(), event.getRoomId(), event.getPayload());
    }

    @Override
    public void onEvent(final GamePushCancelLoadEvent event) {
        Logger.logDebug(TAG, "GamePushCancelLoadEvent roomId=" + event.getRoomId());
        // The whole event is serialized to JSON as it is and sent as PS.IPC.GameCancelLoad.
        notifyPlayStationClient("PS.IPC.GameCancelLoad", JsonUtil.toJson(event), "GamePushCancelLoadEvent");
    }

    @Override
    public void onEvent(final GameRoomDissolvedEvent event) {
        Logger.logVerbose(TAG, "GameRoomDissolvedEvent roomId=" + event.getRoomId());
        notifyPlayStationClient("PS.IPC.GameRoomDissolved", JsonUtil.toJson(event), "GameRoomDissolvedEvent");
    }

    @Override
    public void onEvent(final KwaiLinkStateChangeEvent event) {
        Logger.logVerbose(TAG, "KwaiLinkStateChangeEvent");
        // Carries no data; the game process can read the current state through
        // isSendAvailableState.
        notifyPlayStationClient("PS.IPC.SendAvailableStateChange", null, "KwaiLinkStateChangeEvent");
    }

    @Override
    public void onEvent(final GameEngineChangeEvent event) {
        Logger.logVerbose(TAG, "GameEngineChangeEvent");
        notifyPlayStationClient("PS.IPC.GameEngineChange", JsonUtil.toJson(event), "GameEngineChangeEvent");
    }

    @Override
    public void onEvent(final GameListChangeEvent event) {
        Logger.logVerbose(TAG, "GameListChangeEvent");
        notifyPlayStationClient("PS.IPC.GameListChange", JsonUtil.toJson(event), "GameListChangeEvent");
    }

    @Override
    public void onEvent(final PSGameUserInfoResponseEvent event) {
        Logger.logVerbose(TAG, "PSGameUserInfoResponseEvent");
        // This is the reply to the PS.IPC.GameUserInfo request handled in notifyPlayStationServer.
        notifyPlayStationClient("PS.IPC.GameUserInfo", JsonUtil.toJson(event), "PSGameUserInfoResponseEvent");
    }

    @Override
    public void onEvent(final NativeNetworkErrorEvent event) {
        Logger.logVerbose(TAG, "NativeNetworkErrorEvent");
        notifyPlayStationClient("PS.IPC.NativeNetworkError", JsonUtil.toJson(event), "NativeNetworkErrorEvent");
    }

    @Override
    public void onEvent(final OnGetLocalStorageEvent event) {
        Logger.logVerbose(TAG, "OnGetLocalStorageEvent");
        // This is the reply path for PS.IPC.GetLocalStorage, sent under the same command name.
        notifyPlayStationClient("PS.IPC.GetLocalStorage", JsonUtil.toJson(event), "OnGetLocalStorageEvent");
    }

    @Override
    public void onEvent(OnGetTokenEvent event) {
        // The debug log is written only when tracing is enabled, while the notification is always
        // sent.
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "OnGetTokenEvent");
        }
        notifyPlayStationClient("PS.IPC.GetToken", JsonUtil.toJson(event), "OnGetTokenEvent");
    }

    @Override
    public void onEvent(PSGameOnGetGeoLocationEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "PSGameOnGetGeoLocationEvent");
        }
        notifyPlayStationClient("PS.IPC.GetGeoLocation", JsonUtil.toJson(event), "PSGameOnGetGeoLocationEvent");
    }

    @Override
    public void onEvent(AdsFinishEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "AdsFinishEvent");
        }
        if (event != null) {
            // Inverts the award result into an int flag: isAwardSuc true gives 0, and false gives
            // 1. The flag is sent as PS.IPC.PlayAdEnd together with the ad type and close type.
            int isDisLike = !event.isAwardSuc ? 1 : 0;
            notifyPlayStationClient("PS.IPC.PlayAdEnd",
                    JsonUtil.toJson(new PSGameAdsPlayEndEvent(event.adType, isDisLike, event.closeType)), "PSGameAdsPlayEndEvent");
        }
    }

    @Override
    public void onEvent(AdsPlayStartEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "AdsPlayStartEvent");
        }
        notifyPlayStationClient("PS.IPC.AdsPlayStart", JsonUtil.toJson(event), "AdsPlayStartEvent");
    }

    /**
     * This is the only handler in this class with an EventBus Subscribe annotation. POSTING mode
     * runs it on the thread that posted the event, so the notify call happens before that post
     * returns.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final KickOffEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "KickOffEvent");
        }
        // Sends an empty string instead of null as the data.
        notifyPlayStationClient("PS.IPC.KickOff", "", "KickOffEvent");
    }

    @Override
    public void onEvent(PSGameOnAdAvailableEvent event) {
        // Null events are dropped here and in the two handlers below before anything is
        // serialized.
        if (event == null) {
            return;
        }
        notifyPlayStationClient("PS.IPC.IsAdAvailable", JsonUtil.toJson(event),
                "PSGameOnAdAvailableEvent");
    }

    @Override
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {
        if (event == null) {
            return;
        }
        notifyPlayStationClient("PS.IPC.GetLocalImgPath", JsonUtil.toJson(event),
                "PSGameOnGetLocalImgPathEvent");
    }

    @Override
    public void onEvent(PSGameAppPushMsgEvent event) {
        if (event == null) {
            return;
        }
        // Forwards app push messages to the game process as JSON under PS.IPC.AppPushMsg.
        notifyPlayStationClient("PS.IPC.AppPushMsg", JsonUtil.toJson(event),
                "PSGameAppPushMsgEvent");
    }

}
