/*
 * Wraps a remote link service, reached through KwaiLinkServiceConnector, and gives app code
 * connection control, login, packet sending and listener registration. Nearly every method fetches
 * the current IService from the connector and forwards the call when it is present. When the
 * service is unbound or a RemoteException occurs, the method only logs and returns a neutral
 * default (0, null, false or local time) instead of throwing. Synchronous sends build a
 * PacketDataSendTask on top of sendAsync and block on it until a callback completes it. Static
 * fields hold a process-wide instance, a service-created listener and three fallback listener sets
 * that outlive any single client.
 */
package com.kwai.chat.kwailink.client;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import app.log.Logger;
import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.base.KwaiLinkException;
import com.kwai.chat.kwailink.client.internal.ClientLinkEventCallback;
import com.kwai.chat.kwailink.client.internal.ClientPacketCallback;
import com.kwai.chat.kwailink.client.internal.ClientPushNotifierCallback;
import com.kwai.chat.kwailink.client.internal.ClientSendPacketCallback;
import com.kwai.chat.kwailink.client.internal.KwaiLinkServiceConnector;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.LinkMyLogLevelControl;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class KwaiLinkClient {

    private static final String TAG = "KLClient";

    private static KwaiLinkClient sInstance;
    private static ServiceCreatedListener sServiceCreatedListener;

    /**
     * Each callback object is created once per client and reused: the listener setters add to it
     * and register the same object with the service again, rather than building a new callback per
     * call.
     */
    private ClientLinkEventCallback mClientLinkEventCallback = new ClientLinkEventCallback(null);
    private ClientPacketCallback mClientPacketCallback = new ClientPacketCallback(null);
    private ClientPushNotifierCallback mClientPushNotifierCallback = new ClientPushNotifierCallback(null);

    /**
     * Static sets shared by every client in the process; as HashSets they keep a listener only
     * once by equals/hashCode, and the setters below skip null.
     */
    private final static HashSet<PacketReceiveListener> IPC_FALLBACK_PACKETRECEIVELISTENER_SET = new HashSet<>();
    private final static HashSet<PushNotifierListener> IPC_FALLBACK_PUSHNOTIFIERLISTENER_SET = new HashSet<>();
    private final static HashSet<LinkEventListener> IPC_FALLBACK_LINKEVENTLISTENER_SET = new HashSet<>();

    /**
     * Owns the binding to the remote service; each method below calls getRemoteService() afresh
     * instead of caching the IService, so every call sees whatever the connector currently holds.
     */
    private KwaiLinkServiceConnector mServiceConnector;

    /**
     * 初始化
     * @param context - 上下文对象
     * @param connectedListener - 连接成功监听器
     * @param diedListener - 连接断开监听器
     */
    public KwaiLinkClient(Context context, KwaiLinkServiceConnectedListener connectedListener, KwaiLinkServiceDiedListener diedListener) {
        // The connected and died listeners are handed straight to the connector; this class keeps
        // no reference of its own to them.
        mServiceConnector = new KwaiLinkServiceConnector(context, connectedListener, diedListener);
    }

    /**
     * 控制debug日志开关
     * @param enableDebug - true打开debug日志输出, false关闭debug日志输出
     */
    public static void setEnableDebugLog(boolean enableDebug) {
        LinkMyLogLevelControl.setEnableDebugLog(enableDebug);
    }

    /**
     * 控制error日志开关
     * @param enableError - true打开error日志输出, false关闭error日志输出
     */
    public static void setEnableErrorLog(boolean enableError) {
        LinkMyLogLevelControl.setEnableErrorLog(enableError);
    }

    /**
     * 控制warn日志开关
     * @param enableWarn - true打开warn日志输出, false关闭warn日志输出
     */
    public static void setEnableWarnLog(boolean enableWarn) {
        LinkMyLogLevelControl.setEnableWarnLog(enableWarn);
    }

    /**
     * Fire-and-forget: with no service the request is dropped after a debug log, and nothing is
     * queued to run once the service appears.
     */
    public void forceReconnet(){
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "forceReconnet");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                iService.forceReconnet();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "forceReconnet but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when forceReconnet " + e.getMessage());
            }
        }
    }


    /**
     * Returns the raw state value for the isKwaiLink* helpers below; when the service is unbound
     * or the call throws it returns 0, which isKwaiLinkDisconnected reads as disconnected, so a
     * caller cannot tell a missing service from a real disconnect.
     */
    public int getKwaiLinkConnectState() {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "getKwaiLinkConnectState");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                return iService.getKwaiLinkConnectState();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "getKwaiLinkConnectState but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when getKwaiLinkConnectState " + e.getMessage());
            }
        }
        return 0;
    }

    /**
     * 当前是否已经连接, 请检查此方法的返回值。
     * @param state - getKwaiLinkConnectState的返回值
     */
    public static boolean isKwaiLinkConnected(int state){
        // The three helpers compare against the raw values from getKwaiLinkConnectState: 2 is
        // connected, 1 connecting, 0 disconnected; any other value makes all three return false.
        return (state == 2);
    }

    /**
     * 当前是否处于连接中, 请检查此方法的返回值。
     * @param state - getKwaiLinkConnectState的返回值
     */
    public static boolean isKwaiLinkConnecting(int state){
        return (state == 1);
    }

    /**
     * 当前是否处于断开状态, 请检查此方法的返回值。
     * @param state - getKwaiLinkConnectState的返回值
     */
    public static boolean isKwaiLinkDisconnected(int state){
        return (state == 0);
    }

    /**
     * Returns null both when the service is unbound and on RemoteException, so callers must
     * null-check before using the address.
     */
    public String getMasterSessionServerAddress(){
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "getMasterSessionServerAddress");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                return iService.getMasterSessionServerAddress();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "getMasterSessionServerAddress but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when getMasterSessionServerAddress " + e.getMessage());
            }
        }
        return null;
    }

    public long getNtpSynchronizedTime() {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "getNtpSynchronizedTime");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                return iService.getNtpSynchronizedTime();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "getNtpSynchronizedTime but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when getNtpSynchronizedTime " + e.getMessage());
            }
        }
        // Falls back to the device clock, so the result is always a usable timestamp, but it is
        // the local time rather than the service's value whenever the service could not be
        // reached.
        return System.currentTimeMillis();
    }

    /**
     * @hide 用于核心数据的dump交互。
     */
    public void dumpLinkHeap(String infoDumped) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "dumpLinkHeap");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // The dump text is passed through as given; when the service is unbound it is
                // dropped after a debug log.
                iService.dumpLinkHeap(infoDumped);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "dumpLinkHeap but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when dumpLinkHeap " + e.getMessage());
            }
        }
    }

    /**
     * A false result covers both a service that reports no token and key and a service that could
     * not be reached.
     */
    public boolean hasServiceTokeAndSessionKey() {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "hasServiceTokeAndSessionKey");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                return iService.hasServiceTokeAndSessionKey();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "hasServiceTokeAndSessionKey but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when hasServiceTokeAndSessionKey " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns true as soon as the remote call returns without a RemoteException; this does not
     * show that the credentials were accepted, and false means the call never completed on the
     * service.
     */
    public boolean init(String userId, String token, String serviceToken) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "init");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                iService.init(userId, token, serviceToken);
                return true;
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "init but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when init " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 登出
     */
    public void logoff() {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "logoff");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                iService.logoff();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "logoff but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when logoff " + e.getMessage());
            }
        }
    }

    /**
     * 重置所有信息、状态
     */
    public void resetKwaiLink() {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "resetKwaiLink");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // As with the other void calls, a missing service means the reset is silently
                // skipped after a debug log.
                iService.resetKwaiLink();
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "resetKwaiLink but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when resetKwaiLink " + e.getMessage());
            }
        }
    }

    /**
     * 发送数据
     * @param requestData - 请求对象
     * @param timeoutInMillis - 超时时间，单位毫秒
     * @param expirationInMillis - 有效期，单位毫秒，不大于0时使用4000
     * @param listener - 发送结果监听器
     * @param cacheOnNoConnection - 当无网络时是否写入离线缓存
     */
    public void sendAsync(PacketData requestData, int timeoutInMillis, int expirationInMillis, SendPacketListener listener, boolean cacheOnNoConnection) {
        // The null check runs before the service lookup, so a null packet throws
        // IllegalArgumentException even while the service is unbound; every other failure in this
        // method is only logged.
        if (requestData == null) {
            throw new IllegalArgumentException("Ary you kidding me ? packet is null");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // Defaulting happens only when the service is present: an expiration of 0 or -5
                // becomes 4000, while 2500 is passed unchanged; timeoutInMillis is forwarded as
                // given, including 0.
                if (expirationInMillis <= 0 ){
                    expirationInMillis = 4000;
                }
                // The app listener is wrapped in a ClientSendPacketCallback before crossing to the
                // service; a null listener sends no callback at all, which the shorter overloads
                // below rely on.
                iService.send(requestData, timeoutInMillis, expirationInMillis, listener == null ? null : new ClientSendPacketCallback(listener), cacheOnNoConnection);
            }else{
                // With no service the listener is never called, so a sendSync waiting on it ends
                // only through its own timeout, or waits without limit when its timeout is not
                // positive.
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "sendAsync but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when sendAsync " + e.getMessage());
            }
        }
    }

    /**
     * 发送数据
     * @param requestData - 请求对象
     * @param timeoutInMillis - 超时时间，单位毫秒
     * @param expirationInMillis - 有效期，单位毫秒
     * @param cacheOnNoConnection - 当无网络时是否写入离线缓存
     * @return 同步返回通信结果 (切记，使用此方式调用时，请勿在主线程调用。）
     */
    public PacketData sendSync(final PacketData requestData, final int timeoutInMillis, int expirationInMillis, boolean cacheOnNoConnection) {
        // Unlike sendAsync, this also rejects a packet whose command is null or empty, before any
        // task is created.
        if (requestData == null) {
            throw new IllegalArgumentException(" packet is null");
        } else if (TextUtils.isEmpty(requestData.getCommand())) {
            throw new IllegalArgumentException("Packet's command is null");
        }
        // start() calls doSendWork on this thread, so sendAsync has already been issued when the
        // task is returned; the callback later completes the future from whichever thread delivers
        // it.
        final PacketDataSendTask mSendTask = new PacketDataSendTask() {
            @Override
            public void doSendWork() {
                sendAsync(requestData, timeoutInMillis, expirationInMillis, new SendPacketListener() {
                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // The isCancelled/isDone guard drops callbacks that arrive after getResult
                        // timed out and cancelled the task, or after a first result was already
                        // set.
                        if (!isCancelled() && !isDone()) {
                            setException(new KwaiLinkException(errorCode, errorMsg));
                        }
                    }

                    @Override
                    public void onResponse(PacketData packetData) {
                        if (!isCancelled() && !isDone()) {
                            set(packetData);
                        }
                    }
                }, cacheOnNoConnection);
            }
        }.start();

        try {
            // A non-positive timeoutInMillis makes getResult wait without limit, e.g. sendSync(p,
            // 0) blocks until a callback arrives; called on the main thread before the result is
            // ready, it throws IllegalStateException, which this method does not catch.
            return mSendTask.getResult((long) timeoutInMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "task InterruptedException " + e.getMessage());
            }
            // Restores the interrupt flag that the exception cleared, so callers up the stack
            // still see it; the method then returns null.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Throwable cause = e.getCause();
                // A KwaiLinkException cause comes from onFailed with the service's error code and
                // message; ExecutionException's own message already contains that cause, so it is
                // logged without a prefix.
                if (cause != null && cause instanceof KwaiLinkException) {
                    Logger.logError(TAG, e.getMessage());
                } else {
                    Logger.logError(TAG, "task ExecutionException " + e.getMessage());
                }
            }
        } catch (CancellationException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "task CancellationException " + e.getMessage());
            }
        } catch (TimeoutException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "task TimeoutException, seq=" + requestData.getSeqNo() + ", cmd=" + requestData.getCommand());
            }
            // On timeout the service is asked to cancel the pending send; the task itself was
            // already cancelled in getTaskResult, so a late response is ignored here.
            cancelSend(requestData);
        }
        // Every failure path ends here: null means timeout, interrupt, cancellation or a server
        // error, and which one it was is visible only in the logs.
        return null;
    }

    public PacketData sendSync(final PacketData requestData, final int timeoutInMillis, int expirationInMillis) {
        // Caches offline when there is no connection; the two-argument form below also fixes the
        // expiration at 4000 ms.
        return sendSync(requestData, timeoutInMillis, expirationInMillis, true);
    }

    public PacketData sendSync(final PacketData requestData, final int timeoutInMillis) {
        return sendSync(requestData, timeoutInMillis, 4000, true);
    }

    public void sendAsync(PacketData requestData, boolean cacheOnNoConnection) {
        // Passes no listener and a timeout of 0, so the outcome of the send is never reported back
        // to the caller.
        sendAsync(requestData, 0, 4000, null, cacheOnNoConnection);
    }

    public void sendAsync(PacketData requestData, int timeoutInMillis, boolean cacheOnNoConnection) {
        sendAsync(requestData, timeoutInMillis, 4000, null, cacheOnNoConnection);
    }

    /**
     * 假连接检测开关。
     * @param enableCheckFakeConnection 是否打开假连接检测
     * @param intervalAfterSendPacketInSec 检测间隔，单位秒
     */
    public void setCheckFakeConnection(boolean enableCheckFakeConnection, int intervalAfterSendPacketInSec){
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setCheckFakeConnection");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // The interval is in seconds, unlike the millisecond values used by the send
                // methods.
                iService.setCheckFakeConnection(enableCheckFakeConnection, intervalAfterSendPacketInSec);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setCheckFakeConnection but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setCheckFakeConnection " + e.getMessage());
            }
        }
    }

    /**
     * 设置app推送注册的id
     */
    public void setPushTokenInfoList(List<PushTokenInfo> pushTokenList) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setPushTokenInfoList");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // The list is forwarded as given; with no service it is dropped, so it has to be
                // set again once the service is available.
                iService.setPushTokenList(pushTokenList);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setPushTokenInfoList but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setPushTokenInfoList " + e.getMessage());
            }
        }
    }

    /**
     * 设置app的消息包监听器
     */
    public void setPacketReceiveListener(PacketReceiveListener listener) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setPacketReceiveListener");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // The listener is added only when the service is present, so one set while unbound
                // is lost rather than kept for later; the same mClientPacketCallback is then
                // registered again on every call.
                mClientPacketCallback.addListener(listener);
                iService.setPacketReceiveCallBack(mClientPacketCallback);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setPacketReceiveListener but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setPacketReceiveListener " + e.getMessage());
            }
        }
    }

    /**
     * 设置一个透传消息监听器
     */
    public void setPushNotifierListener(PushNotifierListener listener) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setPushNotifierListener");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // Same add-then-register order as the packet listener, using the shared push
                // notifier callback.
                mClientPushNotifierCallback.addListener(listener);
                iService.setPushNotifierCallBack(mClientPushNotifierCallback);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setPushNotifierListener but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setPushNotifierListener " + e.getMessage());
            }
        } catch (Exception e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setPushNotifierListener " + e.getMessage());
            }
        }
    }

    /**
     * 设置一个LinkEvent监听器
     */
    public void setLinkEventListener(LinkEventListener listener) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setLinkEventListener");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // Same add-then-register order, using the shared link event callback; nothing is
                // added when the service is unbound.
                mClientLinkEventCallback.addListener(listener);
                iService.setLinkEventCallBack(mClientLinkEventCallback);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setLinkEventListener but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setLinkEventListener " + e.getMessage());
            }
        }
    }

    /**
     * 设置国家码
     * @param countryCode 国家码, 例如: US CN AU...
     */
    public void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo kwaiLinkDefaultServerInfo) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setCountryCode");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // The default server info travels with the country code in one call; both are
                // forwarded as given, including null.
                iService.setCountryCode(countryCode, kwaiLinkDefaultServerInfo);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setCountryCode but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setCountryCode " + e.getMessage());
            }
        }
    }

    public void setClientAppInfo(ClientAppInfo clientAppInfo) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setClientAppInfo");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // Forwarded as given; with no service the info is dropped after a debug log.
                iService.setClientAppInfo(clientAppInfo);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setClientAppInfo but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setClientAppInfo " + e.getMessage());
            }
        }
    }

    /**
     * App前后台状态变化时，请调用此接口。
     * @param isBackground 如果应用处于后台状态, 则设置为true
     */
    public void setBackground(boolean isBackground) {
        if (LinkMyLogLevelControl.enableDebugLog()) {
            Logger.logDebug(TAG, "setBackground");
        }
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                // Should be called on every foreground/background change; a call made while
                // unbound is lost, not replayed later.
                iService.setBackground(isBackground);
            }else{
                if (LinkMyLogLevelControl.enableDebugLog()) {
                    Logger.logDebug(TAG, "setBackground but remote service = null");
                }
            }
        } catch (RemoteException e) {
            if (LinkMyLogLevelControl.enableErrorLog()) {
                Logger.logError(TAG, "error when setBackground " + e.getMessage());
            }
        }
    }

    static KwaiLinkClient getInstance() {
        // Package-private getter paired with a public setter; sInstance stays null until some
        // caller invokes setInstance, because the constructor never sets it.
        return sInstance;
    }

    public static void setInstance(KwaiLinkClient sInstance) {
        KwaiLinkClient.sInstance = sInstance;
    }

    public static ServiceCreatedListener getServiceCreatedListener() {
        return sServiceCreatedListener;
    }

    /**
     * 设置KwaiLink服务启动监听器。
     */
    public static void setServiceCreatedListener(ServiceCreatedListener listener) {
        // Stored statically, so it outlives client instances and the last value set wins; passing
        // null clears it.
        sServiceCreatedListener = listener;
    }

    /**
     * Gets the fall back link event listener.
     *
     * @return the fall back link event listener
     */
    public static HashSet<LinkEventListener> getIPCFallbackLinkEventListenerSet() {
        // Returns the static set itself, not a copy, so changes made through it are seen by every
        // other reader in the process.
        return IPC_FALLBACK_LINKEVENTLISTENER_SET;
    }

    /**
     * Sets the fall back link event listener.
     *
     * @param listener the new fall back link event listener
     */
    public static void setIPCFallbackLinkEventListener(LinkEventListener listener) {
        if (listener != null) {
            // Adds rather than replaces despite the name: distinct listeners accumulate in the
            // set, and null is ignored.
            IPC_FALLBACK_LINKEVENTLISTENER_SET.add(listener);
        }
    }

    /**
     * Gets the fall back packet receive listener.
     *
     * @return the fall back packet receive listener
     */
    public static HashSet<PacketReceiveListener> getIPCFallbackPacketReceiveListenerSet() {
        return IPC_FALLBACK_PACKETRECEIVELISTENER_SET;
    }

    /**
     * Sets the fallback packet receive listener.
     * @param listener the new fall back packet receive listener
     */
    public static void setIPCFallbackPacketReceiveListener(PacketReceiveListener listener) {
        if (listener != null) {
            IPC_FALLBACK_PACKETRECEIVELISTENER_SET.add(listener);
        }
    }

    /**
     * Gets the fall back push notifier listener.
     *
     * @return the fall back push notifier listener
     */
    public static HashSet<PushNotifierListener> getIPCFallbackPushNotifierListenerSet() {
        return IPC_FALLBACK_PUSHNOTIFIERLISTENER_SET;
    }

    /**
     * Sets the fall back push notifier listener.
     *
     * @param listener the new fall back push notifier listener
     */
    public static void setIPCFallbackPushNotifierListener(PushNotifierListener listener) {
        if (listener != null) {
            IPC_FALLBACK_PUSHNOTIFIERLISTENER_SET.add(listener);
        }
    }

    /**
     * 取消发送，远程服务不可用或调用失败时忽略。
     */
    private void cancelSend(PacketData packetData) {
        // Both an absent service and a RemoteException are ignored without logging; sendSync
        // returns null either way.
        try {
            IService iService = mServiceConnector.getRemoteService();
            if (iService != null) {
                iService.cancelSend(packetData);
            }
        } catch (RemoteException e) {

        }
    }
}
