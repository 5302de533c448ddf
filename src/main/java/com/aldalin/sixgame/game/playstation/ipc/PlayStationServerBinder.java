/*
 * Main-process endpoint for game IPC. It is a lazily created singleton binder that receives AIDL
 * calls from the game side, app broadcasts and EventBus events, and forwards each one to a
 * delegate. getDeletegate picks the delegate anew on every call:
 * PlayStationServerBinderEmptyDelegate until AppInitManager reports that main initialization is
 * complete, then PlayStationServerBinderDelegate, with nothing cached between calls. init must run
 * before any broadcasts or events are expected, because it registers both the EventBus subscriber
 * and the receiver. The binder registers itself with MainProcessIPCService only when a
 * NotFoundIBinderEvent asks for it by name.
 */
package com.aldalin.sixgame.game.playstation.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.components.MyAssert;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.init.AppInitManager;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PlayStationServerBinder用于Game和主进程之间建立联系，因此此类只能跑在主进程
 */
public final class PlayStationServerBinder extends IPlayStationServer.Stub {
    /**
     * The same string is used as the registration key checked in the NotFoundIBinderEvent handler.
     */
    public static final String TAG = "PlayStationServerBinder";
    /**
     * The delegate is resolved when each broadcast is delivered, so a broadcast that arrives
     * before initialization completes reaches the fallback delegate and is not queued here.
     */
    private BroadcastReceiver mCallbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDeletegate().onReceiveBroadcast(context, intent);
        }
    };


    /**
     * Private, so instances come only from getInstance; the assertion fails fast if the class is
     * ever constructed outside the main process.
     */
    private PlayStationServerBinder() {
        MyAssert.forceAssert(AppContext.isMainProcess(), "WTF! PlayStationServerBinder only run in main process!");
    }

    /**
     * The choice is made on each call rather than once, so traffic moves from the fallback
     * delegate to the full delegate the first time isMainInitCompleted returns true, with no
     * re-registration.
     */
    private Delegate getDeletegate() {
        if (AppInitManager.getInstance().isMainInitCompleted()) {
            return PlayStationServerBinderDelegate.DELEGATE;
        } else {
            return PlayStationServerBinderEmptyDelegate.DELEGATE;
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PlayStationServerBinder sInstance;

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static final PlayStationServerBinder getInstance() {
        if (sInstance == null) {
            synchronized (PlayStationServerBinder.class) {
                if (sInstance == null) {
                    sInstance = new PlayStationServerBinder();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init() {
        // Subscribes the @Subscribe handlers below, each of which forwards to the delegate that is
        // current when the event arrives.
        EventBusHelper.register2(this);

        // Broadcasts matching these actions go through mCallbackReceiver to the delegate's
        // onReceiveBroadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ccom.aldalin.sixgame.playstation.ipc.ACTION_SEND_GAME_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_SEND_NATIVE_NETWORK_PACKET");
        filter.addAction("com.aldalin.sixgame.playstation.ipc.ACTION_NOTIFY_PLAYSTATION_SERVER");
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out; older releases use the plain two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(mCallbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(mCallbackReceiver, filter);
        }
    }

    /**
     * Contract for both delegates. It adds in-process hooks to the AIDL interface (broadcasts, the
     * foreground check and the two packet-received callbacks) plus one handler per forwarded event
     * type, so every forwarded call has a target whichever delegate is active.
     */
    public static abstract class Delegate implements IPlayStationServer {
        //Broadcast回调
        public abstract void onReceiveBroadcast(Context context, Intent intent);

        // 是否在最上层
        public abstract boolean isPlayStationForeground();

        /*****************
         * @Override method
         **************************/

        // 是否需要下载游戏
        public abstract boolean needDownloadGame(String gameId) throws RemoteException;

        // 清理cache
        public abstract void clearGameExistVersionInCache(String gameId, int version) throws RemoteException;

        // 收到游戏内数据回调[本机游戏]
        public abstract void receivedGamePacket(String sessionId, String senderId, String type, byte[] data);

        // 发送数据到内核[本机游戏]
        public abstract void sendGamePacket(String sessionId, byte[] data) throws RemoteException;

        // 收到底层网络包回调[Native游戏]
        public abstract void receiveNativeNetworkPacket(String sessionId, String sessionData, byte[] data);

        // 发送网络数据给Native游戏
        public abstract void sendNativeNetworkPacket(String sessionId, byte[] data) throws RemoteException;

        //游戏和游戏引擎通信
        public abstract void notifyPlayStationServer(String action, String params) throws RemoteException;

        // 游戏间同步当前状态
        public abstract boolean isSendAvailableState() throws RemoteException;

        /**
         * Delegates are called directly inside the process rather than across a binder, so they
         * expose no IBinder; the outer Stub is the actual binder.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        public abstract void onEvent(GamePushDataEvent event);

        public abstract void onEvent(KwaiLinkStateChangeEvent event);

        public abstract void onEvent(GamePushCancelLoadEvent event);

        public abstract void onEvent(GameRoomDissolvedEvent event);

        public abstract void onEvent(GameEngineChangeEvent event);

        public abstract void onEvent(GameListChangeEvent event);

        public abstract void onEvent(PSGameUserInfoResponseEvent event);

        public abstract void onEvent(NativeNetworkErrorEvent event);

        public abstract void onEvent(OnGetLocalStorageEvent event);

        public abstract void onEvent(OnGetTokenEvent event);

        public abstract void onEvent(PSGameOnGetGeoLocationEvent event);

        public abstract void onEvent(AdsFinishEvent event);

        public abstract void onEvent(AdsPlayStartEvent event);

        public abstract void onEvent(KickOffEvent event);

        public abstract void onEvent(PSGameOnAdAvailableEvent event);

        public abstract void onEvent(PSGameOnGetLocalImgPathEvent event);

        public abstract void onEvent(PSGameAppPushMsgEvent event);
    }

    /****************
     * setCallback
     **************/
    @Override
    public void setPlayStationClientCallback(IPlayStationClientCallback callback) {
        // Unlike the other calls, this one bypasses getDeletegate and always targets the full
        // delegate, so a client callback set before initialization completes still reaches
        // PlayStationServerBinderDelegate.
        PlayStationServerBinderDelegate.DELEGATE.setPlayStationClientCallback(callback);
    }

    // 是否需要下载游戏
    @Override
    public boolean needDownloadGame(String gameId) throws RemoteException {
        // AIDL calls from the other process arrive on a binder thread; the answer comes from
        // whichever delegate is current at that moment.
        return getDeletegate().needDownloadGame(gameId);
    }

    // 清理cache
    @Override
    public void clearGameExistVersionInCache(String gameId, int version)
            throws RemoteException {
        getDeletegate().clearGameExistVersionInCache(gameId, version);
    }

    // 是否在最上层
    public boolean isPlayStationForeground() {
        // This method has no @Override and is not part of the AIDL interface, and neither are the
        // two packet-received methods below, so only in-process callers holding the singleton can
        // reach them.
        return getDeletegate().isPlayStationForeground();
    }

    // 收到游戏内数据回调[本机游戏]
    public void receivedGamePacket(String sessionId, String senderId, String type, byte[] data) {
        getDeletegate().receivedGamePacket(sessionId, senderId, type, data);
    }

    // 发送数据到内核[本机游戏]
    @Override
    public void sendGamePacket(String sessionId, byte[] data) throws RemoteException {
        getDeletegate().sendGamePacket(sessionId, data);
    }

    // 收到底层网络包回调[Native游戏]
    public void receiveNativeNetworkPacket(String sessionId, String sessionData, byte[] data) {
        getDeletegate().receiveNativeNetworkPacket(sessionId, sessionData, data);
    }

    // 发送网络数据给Native游戏
    @Override
    public void sendNativeNetworkPacket(String sessionId, byte[] data) throws RemoteException {
        getDeletegate().sendNativeNetworkPacket(sessionId, data);
    }

    //游戏和游戏引擎通信
    @Override
    public void notifyPlayStationServer(String action, String params) throws RemoteException {
        getDeletegate().notifyPlayStationServer(action, params);
    }

    // 游戏间同步当前状态
    @Override
    public boolean isSendAvailableState() throws RemoteException {
        return getDeletegate().isSendAvailableState();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotFoundIBinderEvent event) {
        // A null event is ignored.
        if (null == event) {
            return;
        }
        // Registration happens only when a request names this binder, and it is repeated for each
        // matching request rather than done once in init.
        if ("PlayStationServerBinder".equals(event.getAction())) {
            MainProcessIPCService.registerIBinder("PlayStationServerBinder", this);
        }
    }

    /**
     * POSTING runs the handler synchronously on the thread that posted the event, so a slow
     * delegate handler delays the poster; the other POSTING handlers below behave the same way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushDataEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GamePushCancelLoadEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameRoomDissolvedEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameEngineChangeEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameListChangeEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameUserInfoResponseEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NativeNetworkErrorEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetLocalStorageEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnGetTokenEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetGeoLocationEvent event) {
        getDeletegate().onEvent(event);
    }

    /**
     * ASYNC runs this handler on an EventBus background thread, so the delegate's ad-finish
     * handling never blocks the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AdsFinishEvent event) {
        getDeletegate().onEvent(event);
    }

    /**
     * Also ASYNC, so ad-start handling runs on a background thread too and may run at the same
     * time as the ad-finish handler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AdsPlayStartEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KickOffEvent event) {
        // A null event stops here and never reaches the delegate.
        if (null == event) {
            return;
        }
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnAdAvailableEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {
        getDeletegate().onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PSGameAppPushMsgEvent event) {
        getDeletegate().onEvent(event);
    }
}
