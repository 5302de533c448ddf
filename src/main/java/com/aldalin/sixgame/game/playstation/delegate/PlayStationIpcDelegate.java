/*
 * Runs in the host process as the server end of the IPC link with a separate game client process.
 * Calls and broadcasts from the client send game packets and native network packets through
 * PlayStationManager, clear broken game or engine files, and carry JSON "PS.IPC.*" notify commands
 * that are handled on an urgent async task. App events go the other way: they are serialized to
 * JSON and pushed to every callback in the shared callback list. When no callback is registered,
 * or a callback turns out to be dead, the same data goes out as an Intent broadcast limited to
 * this app's package. registerCallback links each client binder to death notification, so
 * binderDied can clear the in-game flag and post GameProcessDiedEvent.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.sogame.nano.Face;
import com.aldalin.sixgame.core.advertisement.AdsShowActivity;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.event.LaunchWithdrawPageEvent;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.statistics.StatisticsEvent;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameDownloadManager;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GameLoadInitFailedEvent;
import com.aldalin.sixgame.game.event.GameProcessDiedEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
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
import com.aldalin.sixgame.game.playstation.event.PSGameGoToWithDrawPageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLeaveEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameWillLeaveEvent;
import com.aldalin.sixgame.game.playstation.sound.UserInfoLoader;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收PlayStation Client进程消息的代理
 */
public class PlayStationIpcDelegate extends PlayStationServerBinder.ServerHandler implements IBinder.DeathRecipient {
    
    private static final String TAG = "PSSerBinderDelegate";
    
    /**
     * Client callbacks, locked on the list itself for register, broadcast and unregister. This
     * lock keeps two threads from running beginBroadcast/finishBroadcast pairs at the same time,
     * which RemoteCallbackList does not allow.
     */
    private final RemoteCallbackList<IPlayStationClientCallback> callbacks = new RemoteCallbackList<>();
    
    /**
     * The one shared instance, visible only inside this package.
     */
    static final PlayStationIpcDelegate INSTANCE = new PlayStationIpcDelegate();
    
    /**
     * A null or empty cmd is dropped silently. Any other cmd is passed with its raw payload to
     * PlayStationManager's async game-packet send.
     */
    @Override
    public void sendPacket(String cmd, byte[] payload) throws RemoteException {
        if (!TextUtils.isEmpty(cmd)) {
            Logger.logVerbose(TAG, "sendGamePacket, cmd=" + cmd);
            PlayStationManager.getInstance().sendGamePacketAsync(cmd, payload);
        }
    }
    
    /**
     * Same rule as sendPacket, but the payload goes through the native network path.
     * dispatchIntent picks this route for "NativeNetwork#" commands.
     */
    @Override
    public void sendTransPacket(String cmd, byte[] payload) throws RemoteException {
        if (!TextUtils.isEmpty(cmd)) {
            Logger.logVerbose(TAG, "sendNativeNetworkPacket, cmd=" + cmd);
            PlayStationManager.getInstance().sendNativeNetworkAsync(cmd, payload);
        }
    }
    
    /**
     * missingType picks which cached files to delete for gameId. A resource-missing type clears
     * only the game package, and a framework-missing type clears only the engine package. An
     * unknown type passes both checks and clears both. A type matching none of the three clears
     * nothing.
     */
    @Override
    public void setIntValue(String gameId, int missingType) {
        // 清除游戏包
        if (ErrorParams.isResourceMissingType(missingType) || ErrorParams.isUnknownMissingType(missingType)) {
            GameManager.getInstance().clearGameFile(gameId);
        }
        
        // 清除引擎包
        if (ErrorParams.isFrameworkMissingType(missingType) || ErrorParams.isUnknownMissingType(missingType)) {
            GameManager.getInstance().clearEngineFile(gameId);
        }
    }
    
    /**
     * A null or empty cmd is ignored. Otherwise the whole switch runs later as an urgent async
     * task, so it may finish after this call returns. A cmd that matches no case does nothing.
     * Each case parses params with the JSON type that case expects.
     */
    @Override
    public void sendNotify(String cmd, String params) throws RemoteException {
        if (!TextUtils.isEmpty(cmd)) {
            AsyncTaskManager.postUrgentTask(() -> {
                Logger.logVerbose(TAG, "notifyPlayStationServer, cmd=" + cmd + ", params=" + params);
                switch (cmd) {
                    case "PS.IPC.GameWillLeave":
                        // The will-leave event is posted before the in-game flag is cleared, so
                        // subscribers handling it still see the game marked as active.
                        PSGameWillLeaveEvent willLeaveEvent = JsonUtil.fromJson(params,
                                PSGameWillLeaveEvent.class);
                        EventBusHelper.post2(willLeaveEvent);
                        PlayStationManager.getInstance().setInGaming(false);
                        break;
                    
                    case "PS.IPC.GameLeave":
                        PSGameLeaveEvent leaveEvent = JsonUtil.fromJson(params, PSGameLeaveEvent.class);
                        // A leave request goes to the server only when the client supplied a
                        // command name for it. The body is an empty Face.LeaveReq serialized with
                        // MessageNano.
                        if (!TextUtils.isEmpty(leaveEvent.sendLeaveRequestCmd)) {
                            PlayStationManager.getInstance()
                                    .sendGamePacketAsync(leaveEvent.sendLeaveRequestCmd,
                                            MessageNano.toByteArray(new Face.LeaveReq()));
                        }
                        break;
                    
                    case "PS.IPC.GameUserInfo":
                        UserInfoRequestParams userInfoRequestParams = JsonUtil.fromJson(params,
                                UserInfoRequestParams.class);
                        // The answer comes back through onUserInfoResponse, which reuses the same
                        // "PS.IPC.GameUserInfo" command name when it notifies the client.
                        UserInfoLoader.getInstance().loadUserInfo(userInfoRequestParams);
                        break;
                    
                    case "PS.IPC.GameForegroundChange":
                        PSGameForegroundChangeEvent event = JsonUtil.fromJson(
                                params, PSGameForegroundChangeEvent.class);
                        EventBusHelper.post2(event);
                        // Going to the foreground marks the game as in progress and cancels the
                        // statistics event named by the client class. Going to the background
                        // starts that event again, so it only covers time the game spends out of
                        // view.
                        if (event != null) {
                            if (event.isForeground) {
                                PlayStationManager.getInstance().markInGaming(event.gameId);
                                StatisticsFacade.cancelEvent(event.className);
                            } else {
                                StatisticsFacade.startEvent(event.className);
                            }
                        }
                        break;
                    
                    case "PS.IPC.Statistics":
                        StatisticsEvent statisticsEvent = JsonUtil.fromJson(
                                params, StatisticsEvent.class);
                        if (statisticsEvent != null) {
                            // Statistics type codes: 2 logs the event with its parameter map and
                            // duration, 0 ends a previously started event, and 1 logs the event
                            // with its map. Any other type is ignored.
                            if (2 == statisticsEvent.getType()) {
                                StatisticsFacade.logEventWithParams(statisticsEvent.getEventId(),
                                        statisticsEvent.getMapValue(), statisticsEvent.getDuration());
                            } else if (0 == statisticsEvent.getType()) {
                                StatisticsFacade.endEvent(statisticsEvent.getEventId());
                            } else if (1 == statisticsEvent.getType()) {
                                StatisticsFacade.logEvent(statisticsEvent.getEventId(), statisticsEvent.getMapValue());
                            }
                        }
                        break;
                    
                    case "PS.IPC.GameConfig":
                        // The parsed game config replaces or extends the set of push commands
                        // PlayStationManager forwards. It is passed through even if parsing
                        // failed.
                        PlayStationManager.getInstance()
                                .updatePushCommands(JsonUtil.fromJson(params, GameConfigParams.class));
                        break;
                    
                    case "PS.IPC.SetLocalStorage": {
                        StorageParams storageParams = JsonUtil.fromJson(params, StorageParams.class);
                        // Saves the key/value data the client sent. A later PS.IPC.GetLocalStorage
                        // with the same params reads it back.
                        PlayStationManager.getInstance().saveLocalStorage(storageParams);
                    }
                    break;
                    
                    case "PS.IPC.GetLocalStorage": {
                        StorageParams storageParams = JsonUtil.fromJson(params, StorageParams.class);
                        // The stored value is not returned here. It comes back later through
                        // onGetLocalStorage, which broadcasts under the same command name.
                        PlayStationManager.getInstance().getLocalStorage(storageParams);
                    }
                    break;
                    
                    case "PS.IPC.GetToken": {
                        GetTokenParams tokenParams = JsonUtil.fromJson(params, GetTokenParams.class);
                        // Like local storage, the token comes back later through onGetToken under
                        // "PS.IPC.GetToken".
                        PlayStationManager.getInstance().getToken(tokenParams);
                    }
                    break;
                    
                    // 开始实行震动
                    case "PS.IPC.StartVibrate": {
                        // Vibration parameters are parsed from JSON and applied by
                        // PlayStationManager.
                        PlayStationManager.getInstance()
                                .vibrate(JsonUtil.fromJson(params, VibrateStartParams.class));
                    }
                    break;
                    case "PS.IPC.GetGeoLocation": {
                        PlayStationManager.getInstance().reset();
                    }
                    break;
                    // 开始视频播放
                    case "PS.IPC.StartPlayAd": {
                        // Params that fail to parse give null and start no ad. The ad screen opens
                        // from the application context. When it finishes, onAdsFinish reports back
                        // as "PS.IPC.PlayAdEnd".
                        StartPlayAdParam param = JsonUtil.fromJson(params, StartPlayAdParam.class);
                        if (param != null) {
                            AdsShowActivity.start(AppContext.getContext(), param.gameId, param.type);
                        }
                    }
                    break;
                    case "PS.IPC.RecordCocosPid": {
                        // These params are a plain integer string, not JSON. Text that cannot be
                        // parsed becomes -1.
                        PlayStationManager.getInstance().onLevelChanged(CommonUtils.parseIntOr(params, -1));
                    }
                    break;
                    case "PS.IPC.IsAdAvailable": {
                        IsAdAvailableParam isAdAvailableParam =
                                JsonUtil.fromJson(params, IsAdAvailableParam.class);
                        // The availability answer comes back through onAdAvailable as
                        // "PS.IPC.IsAdAvailable".
                        PlayStationManager.getInstance().checkAdAvailable(isAdAvailableParam);
                    }
                    break;
                    case "PS.IPC.GetLocalImgPath": {
                        GetLocalImgPathParams getLocalImgPathParams =
                                JsonUtil.fromJson(params, GetLocalImgPathParams.class);
                        // The resolved path comes back through onGetLocalImgPath as
                        // "PS.IPC.GetLocalImgPath".
                        PlayStationManager.getInstance().getLocalImgPath(getLocalImgPathParams);
                    }
                    break;
                    case "PS.IPC.GameLoadInitFailed": {
                        GameInitResult result = JsonUtil.fromJson(params, GameInitResult.class);
                        // The init failure result is wrapped in an event for subscribers in this
                        // process. A null result is still wrapped.
                        EventBusHelper.post2(new GameLoadInitFailedEvent(result));
                    }
                    break;
                    case "PS.IPC.StartCocosActivity": {
                        PlayStationManager.getInstance().startCocosActivity();
                    }
                    break;
                    
                    case "PS.IPC.KickOff": {
                        // Removes the sticky KickOffEvent so subscribers that register later with
                        // sticky delivery do not receive it again. onEvent has already relayed it
                        // to the client.
                        KickOffEvent kickOffEvent = EventBus.getDefault().getStickyEvent(KickOffEvent.class);
                        EventBusHelper.removeSticky(kickOffEvent);
                    }
                    break;
                    case "PS.IPC.GoToWithdrawInfoPage": {
                        PSGameGoToWithDrawPageEvent withDrawPageEvent = JsonUtil.fromJson(
                                params, PSGameGoToWithDrawPageEvent.class);
                        // Copies the client's account group key, providers and available amount
                        // into the event that opens the withdraw page in this process.
                        EventBusHelper.post2(new LaunchWithdrawPageEvent(withDrawPageEvent.accountGroupKey,
                                withDrawPageEvent.providers, withDrawPageEvent.availableAmount));
                    }
                    break;
                    
                    case "PS.IPC.GetWithdrawInfo": {
                        CoinManager.getWithdrawInfo(new WithdrawInfoCallback(this));
                    }
                    
                }
            });
        }
    }
    
    @Override
    public boolean isReady() {
        // Reports ready only while the long-link client is connected. No game or callback state is
        // checked.
        return KwaiLinkClientManager.getInstance().isConnected();
    }
    
    @Override
    public boolean hasGame(String gameId) {
        // Looks up the cached game info for gameId. If a download is needed, one is started right
        // away. The method returns true exactly when a download was needed and has been requested,
        // and false when the local copy is current.
        GameInfoData gameInfo = GameInfoCache.getInstance().getGame(gameId);
        boolean needDownload = GameDownloadManager.getInstance().needsDownload(gameInfo);
        if (needDownload) {
            GameDownloadManager.getInstance().downloadIfNeeded(gameInfo);
        }
        return needDownload;
    }
    
    @Override
    public void binderDied() {
        PlayStationManager.getInstance().setInGaming(false);
        Logger.logError("playstation client process died.!!!!!");
        EventBusHelper.post2(new GameProcessDiedEvent());
    }
    
    @Override
    public void registerCallback(IPlayStationClientCallback callback) {
        Logger.logVerbose(TAG, "setPlayStationClientCallback. callback=" + callback + ", this=" + this);
        // The list is updated under the same lock that broadcasts hold, so a new callback cannot
        // join halfway through a broadcast.
        synchronized (callbacks) {
            callbacks.register(callback);
        }
        
        try {
            // Unlinking first keeps repeated registration of the same client binder from linking
            // this recipient twice. If nothing was linked, the unlink throws, and that is why
            // every exception is swallowed here.
            callback.asBinder().unlinkToDeath(this, 0);
        } catch (Exception e) {
            // 有可能没死亡通知，忽略
        }
        
        try {
            // linkToDeath throws RemoteException if the client process has already died. In that
            // case no death notification will ever arrive for it.
            callback.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            Logger.logError("setPlayStationClientCallback but process died.");
        }
    }
    
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KickOffEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "KickOffEvent");
        }
        broadcastPlayStationEvent("PS.IPC.KickOff", "", "KickOffEvent");
    }
    
    /**
     * The action of the Intent does not decide the route; the cmd prefix does. "Network." goes to
     * sendPacket and "NativeNetwork#" goes to sendTransPacket. For example, "Network.Room.Join"
     * goes to the game packet path. A null cmd or any other prefix is ignored.
     */
    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String cmd = intent.getStringExtra("EXTRA_CMD");
            if (cmd != null && cmd.startsWith("Network.")) {
                sendPacket(cmd, intent.getByteArrayExtra("EXTRA_PARAMS"));
            } else if (cmd != null && cmd.startsWith("NativeNetwork#")) {
                sendTransPacket(cmd, intent.getByteArrayExtra("EXTRA_PARAMS"));
            }
        } catch (RemoteException e) {
            // ignore
        }
    }
    
    @Override
    public void onBroadcast(Context context, Intent intent) {
        Logger.logVerbose(TAG, "onReceive action=" + intent.getAction());
        try {
            if ("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET".equals(intent.getAction())) {
                dispatchIntent(intent);
            } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET".equals(intent.getAction())) {
                dispatchIntent(intent);
            } else if ("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER".equals(intent.getAction())) {
                sendNotify(intent.getStringExtra("EXTRA_CMD"),
                        intent.getStringExtra("EXTRA_PARAMS"));
            }
        } catch (RemoteException e) {
            // ignore
        }
    }
    
    @Override
    public void onGamePushData(GamePushDataEvent event) {
        if (event != null) {
            Logger.logVerbose(TAG, "GamePushDataEvent roomId=" + event.getRoomId() + ", gameId=" + event.getGameId());
            onGamePacket(event.getSubCommand(), event.getGameId(), event.getRoomId(), event.getPayload());
        }
    }
    
    @Override
    public void onKwaiLinkStateChange(KwaiLinkStateChangeEvent event) {
        Logger.logVerbose(TAG, "KwaiLinkStateChangeEvent");
        broadcastPlayStationEvent("PS.IPC.SendAvailableStateChange", null,
                "KwaiLinkStateChangeEvent");
    }
    
    @Override
    public void onGamePushCancelLoad(GamePushCancelLoadEvent event) {
        Logger.logDebug(TAG, "GamePushCancelLoadEvent roomId=" + event.getRoomId());
        broadcastPlayStationEvent("PS.IPC.GameCancelLoad", JsonUtil.toJson(event),
                "GamePushCancelLoadEvent");
    }
    
    @Override
    public void onGameRoomDissolved(GameRoomDissolvedEvent event) {
        Logger.logVerbose(TAG, "GameRoomDissolvedEvent roomId=" + event.getRoomId());
        broadcastPlayStationEvent("PS.IPC.GameRoomDissolved", JsonUtil.toJson(event),
                "GameRoomDissolvedEvent");
    }
    
    @Override
    public void onGameEngineChange(GameEngineChangeEvent event) {
        Logger.logVerbose(TAG, "GameEngineChangeEvent");
        broadcastPlayStationEvent("PS.IPC.GameEngineChange", JsonUtil.toJson(event),
                "GameEngineChangeEvent");
    }
    
    @Override
    public void onGameListChange(GameListChangeEvent event) {
        Logger.logVerbose(TAG, "GameListChangeEvent");
        broadcastPlayStationEvent("PS.IPC.GameListChange", JsonUtil.toJson(event),
                "GameListChangeEvent");
    }
    
    @Override
    public void onUserInfoResponse(PSGameUserInfoResponseEvent event) {
        Logger.logVerbose(TAG, "PSGameUserInfoResponseEvent");
        broadcastPlayStationEvent("PS.IPC.GameUserInfo", JsonUtil.toJson(event),
                "PSGameUserInfoResponseEvent");
    }
    
    @Override
    public void onNativeNetworkError(NativeNetworkErrorEvent event) {
        Logger.logVerbose(TAG, "NativeNetworkErrorEvent");
        broadcastPlayStationEvent("PS.IPC.NativeNetworkError", JsonUtil.toJson(event),
                "NativeNetworkErrorEvent");
    }
    
    @Override
    public void onGetLocalStorage(OnGetLocalStorageEvent event) {
        Logger.logVerbose(TAG, "OnGetLocalStorageEvent");
        broadcastPlayStationEvent("PS.IPC.GetLocalStorage", JsonUtil.toJson(event)
                , "OnGetLocalStorageEvent");
    }
    
    @Override
    public void onGetToken(OnGetTokenEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "OnGetTokenEvent");
        }
        broadcastPlayStationEvent("PS.IPC.GetToken", JsonUtil.toJson(event)
                , "OnGetTokenEvent");
    }
    
    @Override
    public void onGetGeoLocation(PSGameOnGetGeoLocationEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "PSGameOnGetGeoLocationEvent");
        }
        broadcastPlayStationEvent("PS.IPC.GetGeoLocation", JsonUtil.toJson(event)
                , "PSGameOnGetGeoLocationEvent");
    }
    
    @Override
    public void onAdsFinish(AdsFinishEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "AdsFinishEvent");
        }
        if (event != null) {
            broadcastPlayStationEvent("PS.IPC.PlayAdEnd", JsonUtil.toJson(
                    new PSGameAdsPlayEndEvent(event.adType, event.isAwardSuc ? 0 : 1, event.closeType)),
                    "PSGameAdsPlayEndEvent");
        }
    }
    
    @Override
    public void onAdsPlayStart(AdsPlayStartEvent event) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "AdsPlayStartEvent");
        }
        broadcastPlayStationEvent("PS.IPC.AdsPlayStart", JsonUtil.toJson(event)
                , "AdsPlayStartEvent");
    }
    
    @Override
    public void onAdAvailable(PSGameOnAdAvailableEvent event) {
        if (event == null) {
            return;
        }
        broadcastPlayStationEvent("PS.IPC.IsAdAvailable", JsonUtil.toJson(event)
                , "PSGameOnAdAvailableEvent");
    }
    
    @Override
    public void onGetLocalImgPath(PSGameOnGetLocalImgPathEvent event) {
        if (event == null) {
            return;
        }
        broadcastPlayStationEvent("PS.IPC.GetLocalImgPath", JsonUtil.toJson(event)
                , "PSGameOnGetLocalImgPathEvent");
    }
    
    @Override
    public void onAppPushMsg(PSGameAppPushMsgEvent event) {
        if (event == null) {
            return;
        }
        
        broadcastPlayStationEvent("PS.IPC.AppPushMsg", JsonUtil.toJson(event)
                , "PSGameAppPushMsgEvent");
    }
    
    /**
     * Sends cmd and params to every registered callback through onNotify. callbackMethod only
     * labels log lines, and an empty value turns off the per-callback success log. The method
     * falls back to a package-limited broadcast when the list is empty or at least one callback
     * threw RemoteException. In that second case, clients already reached by binder get the
     * broadcast as well.
     */
    void broadcastPlayStationEvent(String cmd, String params, String callbackMethod) {
        boolean needReceived = false;
        List<IPlayStationClientCallback> deadCallbacks = null;
        synchronized (callbacks) {
            // beginBroadcast takes a snapshot of the callbacks and returns how many there are.
            // Items from getBroadcastItem are only valid until finishBroadcast.
            int n = callbacks.beginBroadcast();
            if (n == 0) {
                needReceived = true;
            }
            for (int i = 0; i < n; i++) {
                IPlayStationClientCallback callback = callbacks.getBroadcastItem(i);
                // A RemoteException marks this callback as dead. Any other exception is logged but
                // keeps the callback registered and does not trigger the fallback broadcast.
                try {
                    callback.onNotify(cmd, params);
                    if (!TextUtils.isEmpty(callbackMethod)) {
                        Logger.logVerbose(TAG, StringUtils.nullToEmpty(callbackMethod)
                                + " notifyPlayStationClient, cmd=" + cmd
                                + ", i=" + i + ", n=" + n);
                    }
                } catch (RemoteException e) {
                    Logger.logError(StringUtils.nullToEmpty(callbackMethod)
                            + " notifyPlayStationClient deadCallback i=" + i);
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    deadCallbacks.add(callback);
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
            // Every beginBroadcast must be paired with finishBroadcast. This line is always
            // reached because every exception is caught inside the loop.
            callbacks.finishBroadcast();
            
            // fall back to a broadcast when no client is registered or a client has died
            if (deadCallbacks != null) {
                for (IPlayStationClientCallback callback : deadCallbacks) {
                    // Dead callbacks are removed after the snapshot is released, so later sends
                    // skip them. Each removal forces the broadcast fallback for this message.
                    callbacks.unregister(callback);
                }
                needReceived = true;
            }
        }
        if (needReceived) {
            if (!TextUtils.isEmpty(callbackMethod)) {
                Logger.logVerbose(TAG, StringUtils.nullToEmpty(callbackMethod)
                        + " notifyPlayStationClient, by broadcast, cmd=" + cmd);
            }
            Logger.logVerbose("PSIPCBroadcastNotify",
                    "notifyPlayStationClientByBroadcast cmd=" + cmd + ", params="
                            + ((params != null && params.length() > 200)? params.substring(0, 200) : params));
            Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_CLIENT");
            // Limiting the Intent to this app's package keeps the notification from reaching
            // receivers in other apps.
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra("EXTRA_CMD", cmd);
            intent.putExtra("EXTRA_PARAMS", params);
            AppContext.getContext().sendBroadcast(intent);
        }
    }
    
    @Override
    public void onGamePacket(String cmd, String gameId, String roomId, byte[] params) {
        boolean needReceived = false;
        List<IPlayStationClientCallback> deadCallbacks = null;
        synchronized (callbacks) {
            int n = callbacks.beginBroadcast();
            if (n == 0) {
                needReceived = true;
            }
            for (int i = 0; i < n; i++) {
                IPlayStationClientCallback callback = callbacks.getBroadcastItem(i);
                try {
                    callback.onGamePacket(cmd, gameId, roomId, params);
                    Logger.logVerbose(TAG, "receivedGamePacket, cmd=" + cmd + ", i=" + i + ", n=" + n);
                } catch (RemoteException e) {
                    Logger.logError("receivedGamePacket deadCallback i=" + i);
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    deadCallbacks.add(callback);
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
            callbacks.finishBroadcast();
            
            if (deadCallbacks != null) {
                for (IPlayStationClientCallback callback : deadCallbacks) {
                    callbacks.unregister(callback);
                }
                needReceived = true;
            }
        }
        if (needReceived) {
            Logger.logVerbose(TAG, "receivedGamePacket, by broadcast, cmd=" + cmd);
            Logger.logVerbose("PSIPCBroadcastNotify", "receivedGamePacketByBroadcast cmd=" + cmd);
            Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_GAME_PACKET");
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra("EXTRA_CMD", cmd);
            intent.putExtra("EXTRA_GAME_ID", gameId);
            intent.putExtra("EXTRA_ROOM_ID", roomId);
            intent.putExtra("EXTRA_PARAMS", params);
            AppContext.getContext().sendBroadcast(intent);
        }
    }
    
    @Override
    public void onNativeNetworkPacket(String cmd, String reqSeq, byte[] params) {
        boolean needReceived = false;
        List<IPlayStationClientCallback> deadCallbacks = null;
        synchronized (callbacks) {
            int n = callbacks.beginBroadcast();
            if (n == 0) {
                needReceived = true;
            }
            for (int i = 0; i < n; i++) {
                IPlayStationClientCallback callback = callbacks.getBroadcastItem(i);
                try {
                    callback.onTransGamePacket(cmd, reqSeq, params);
                    Logger.logVerbose(TAG, "receiveNativeNetworkPacket, cmd=" + cmd + ", i=" + i + ", n=" + n);
                } catch (RemoteException e) {
                    Logger.logError("receiveNativeNetworkPacket deadCallback i=" + i);
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    deadCallbacks.add(callback);
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
            callbacks.finishBroadcast();
            
            if (deadCallbacks != null) {
                for (IPlayStationClientCallback callback : deadCallbacks) {
                    callbacks.unregister(callback);
                }
                needReceived = true;
            }
        }
        if (needReceived) {
            Logger.logVerbose(TAG, "receiveNativeNetworkPacket, by broadcast, cmd=" + cmd);
            Logger.logVerbose("PSIPCBroadcastNotify", "receivedGamePacketByBroadcast cmd=" + cmd);
            Intent intent = new Intent("com.aldalin.sixgame.playstation.ipc.ACTION_RECEIVED_TRANS_GAME_PACKET");
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra("EXTRA_CMD", cmd);
            intent.putExtra("EXTRA_REQ_SEQ", reqSeq);
            intent.putExtra("EXTRA_PARAMS", params);
            AppContext.getContext().sendBroadcast(intent);
        }
    }
}
