/*
 * Handles the main process's side of the game-server IPC. One lazily created instance, exposed to
 * other processes as a Binder, forwards each IPlayStationServer call to a ServerHandler. After
 * register() it also subscribes to event-bus events and to the broadcast fallback actions, and
 * passes those to the same handler. getDelegate picks the handler on each call:
 * PlayStationIpcDelegate once main-process initialization is done, and EmptyPlayStationDelegate
 * before that.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.aldalin.sixgame.appinit.AppInitManager;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.ipc.MainProcessIPCService;
import com.aldalin.sixgame.core.ipc.event.NotFoundIBinderEvent;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;

import app.log.Assertions;
import app.context.AppContext;
import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供主进程使用的Binder
 */
public final class PlayStationServerBinder extends IPlayStationServer.Stub {
    /**
     * Receives the fallback broadcasts and asks this binder for the current delegate on each one.
     */
    private BroadcastReceiver receiver = new ServerReceiver(this);

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile PlayStationServerBinder instance;

    private PlayStationServerBinder() {
        Assertions.require(AppContext.isDebug(), "WTF! PlayStationServerBinder only run in main process!");
    }

    /**
     * 获取委托类
     */
    final ServerHandler getDelegate() {
        if (AppInitManager.getInstance().isMainProcessInited()) {
            return PlayStationIpcDelegate.INSTANCE;
        } else {
            return EmptyPlayStationDelegate.instance;
        }
    }

    /**
     * The constructor does not do this: until register runs, neither bus events nor fallback
     * broadcasts reach the delegate. The three actions must match exactly those
     * PSIPCBroadcastNotify sends.
     */
    public void register() {
        EventBusHelper.register2(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER");
        // RECEIVER_NOT_EXPORTED, a choice required from API 33, limits the fallback channel to
        // broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * 发送通知
     */
    @Override
    public void sendNotify(String cmd, String params) throws RemoteException {
        getDelegate().sendNotify(cmd, params);
    }

    /**
     * 是否需要下载游戏
     */
    @Override
    public boolean hasGame(String id) throws RemoteException {
        return getDelegate().hasGame(id);
    }

    /**
     * When a lookup for the binder named PlayStationServerBinder fails, this registers the
     * instance under that name, which is the action PlayStationClient puts on its bind intent.
     * Null events, and events for other actions, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotFoundIBinderEvent notFoundIBinderEvent) {
        if (notFoundIBinderEvent != null) {
            if ("PlayStationServerBinder".equals(notFoundIBinderEvent.getAction())) {
                MainProcessIPCService.registerBinder("PlayStationServerBinder", this);
            }
        }
    }

    /**
     * 是否准备好
     */
    @Override
    public boolean isReady() throws RemoteException {
        return getDelegate().isReady();
    }

    public static final PlayStationServerBinder getInstance() {
        if (instance == null) {
            synchronized (PlayStationServerBinder.class) {
                if (instance == null) {
                    instance = new PlayStationServerBinder();
                }
            }
        }
        return instance;
    }

    /**
     * POSTING handlers run on the poster's thread, so the delegate's work delays whoever posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushDataEvent gamePushDataEvent) {
        getDelegate().onGamePushData(gamePushDataEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiLinkStateChangeEvent kwaiLinkStateChangeEvent) {
        getDelegate().onKwaiLinkStateChange(kwaiLinkStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushCancelLoadEvent gamePushCancelLoadEvent) {
        getDelegate().onGamePushCancelLoad(gamePushCancelLoadEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameRoomDissolvedEvent gameRoomDissolvedEvent) {
        getDelegate().onGameRoomDissolved(gameRoomDissolvedEvent);
    }

    /**
     * 发送网络请求
     */
    @Override
    public void sendTransPacket(String cmd, byte[] params) throws RemoteException {
        getDelegate().sendTransPacket(cmd, params);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameEngineChangeEvent gameEngineChangeEvent) {
        getDelegate().onGameEngineChange(gameEngineChangeEvent);
    }

    /**
     * 注册回调
     */
    @Override
    public void registerCallback(IPlayStationClientCallback callback) {
        // Goes around getDelegate, so a client that registers before initialization still reaches
        // the real delegate and not the interim one.
        PlayStationIpcDelegate.INSTANCE.registerCallback(callback);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameListChangeEvent gameListChangeEvent) {
        getDelegate().onGameListChange(gameListChangeEvent);
    }

    @Override
    public void sendPacket(String cmd, byte[] params) throws RemoteException {
        getDelegate().sendPacket(cmd, params);
    }

    /**
     * Contract for the delegates: every IPlayStationServer call plus one hook for each event,
     * broadcast and received packet the binder forwards. Implementations are plain objects with no
     * Binder behind them, so asBinder returns null.
     */
    public abstract static class ServerHandler implements IPlayStationServer {

        public abstract void onEvent(KickOffEvent kickOffEvent);

        public abstract void onBroadcast(Context context, Intent intent);

        public abstract void onGamePacket(String cmd, String gameId, String roomId, byte[] data);

        public abstract void onNativeNetworkPacket(String cmd, String gameId, byte[] data);

        public abstract void onGamePushData(GamePushDataEvent event);

        public abstract void onGameEngineChange(GameEngineChangeEvent event);

        public abstract void onAdsFinish(AdsFinishEvent event);

        public abstract void onAdsPlayStart(AdsPlayStartEvent event);

        public abstract void onKwaiLinkStateChange(KwaiLinkStateChangeEvent event);

        public abstract void onGamePushCancelLoad(GamePushCancelLoadEvent event);

        public abstract void onGameListChange(GameListChangeEvent event);

        public abstract void onGameRoomDissolved(GameRoomDissolvedEvent event);

        public abstract void onAdAvailable(PSGameOnAdAvailableEvent event);

        public abstract void onGetLocalImgPath(PSGameOnGetLocalImgPathEvent event);

        public abstract void onGetGeoLocation(PSGameOnGetGeoLocationEvent event);

        public abstract void onUserInfoResponse(PSGameUserInfoResponseEvent event);

        public abstract void onNativeNetworkError(NativeNetworkErrorEvent event);

        public abstract void onGetLocalStorage(OnGetLocalStorageEvent event);

        public abstract void onAppPushMsg(PSGameAppPushMsgEvent event);

        public abstract void onGetToken(OnGetTokenEvent event);

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    @Override
    public void setIntValue(String key, int value) throws RemoteException {
        getDelegate().setIntValue(key, value);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameUserInfoResponseEvent event) {
        getDelegate().onUserInfoResponse(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NativeNetworkErrorEvent event) {
        getDelegate().onNativeNetworkError(event);
    }

    /**
     * Not part of the Binder interface; callers holding this object in the same process use it to
     * pass a received game packet to the current delegate.
     */
    public void onReceivedGamePacket(String cmd, String gameId, String roomId, byte[] data) {
        getDelegate().onGamePacket(cmd, gameId, roomId, data);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetLocalStorageEvent event) {
        getDelegate().onGetLocalStorage(event);
    }

    /**
     * In-process entry point like onReceivedGamePacket, for native network packets.
     */
    public void onReceivedNativeNetworkPacket(String cmd, String gameId, byte[] data) {
        getDelegate().onNativeNetworkPacket(cmd, gameId, data);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetTokenEvent event) {
        getDelegate().onGetToken(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetGeoLocationEvent event) {
        getDelegate().onGetGeoLocation(event);
    }

    /**
     * ASYNC makes EventBus run this on a background thread, so whoever posts an ad event is not
     * held up by the delegate.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AdsFinishEvent event) {
        getDelegate().onAdsFinish(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AdsPlayStartEvent event) {
        getDelegate().onAdsPlayStart(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KickOffEvent event) {
        // Like the NotFoundIBinderEvent handler, this drops a null event; the other handlers pass
        // their event on as received.
        if (event == null) {
            return;
        }

        getDelegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnAdAvailableEvent event) {
        getDelegate().onAdAvailable(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {
        getDelegate().onGetLocalImgPath(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameAppPushMsgEvent event) {
        getDelegate().onAppPushMsg(event);
    }
}
