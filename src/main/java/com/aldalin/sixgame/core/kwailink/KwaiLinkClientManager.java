/*
 * A lazily created singleton that owns the one KwaiLinkClient and keeps its connection state for
 * the rest of the app. login initializes the client with the account's user id, service token and
 * security, and the send methods call sendSync with a timeout of at least 5000 ms. The listener
 * objects created here write connectState and hasSessionKey back into this manager, and
 * isConnected needs both. registerListeners installs the listeners as the library's IPC fallbacks,
 * and refreshListeners sets them on the client instance; the connection and death listeners call
 * refreshListeners again. setAutoLogin and loginIfNeeded drive setBackground through the
 * loginRequested and reconnectEnabled flags.
 */
package com.aldalin.sixgame.core.kwailink;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;

import app.log.Logger;
import app.context.AppContext;

import com.kwai.chat.kwailink.client.KwaiLinkClient;
import com.kwai.chat.kwailink.client.KwaiLinkServiceConnectedListener;
import com.kwai.chat.kwailink.client.KwaiLinkServiceDiedListener;
import com.kwai.chat.kwailink.client.LinkEventListener;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.PushNotifierListener;
import com.kwai.chat.kwailink.client.ServiceCreatedListener;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;

import com.aldalin.sixgame.account.AccountManager;

import java.util.List;

/**
 * KwaiLinkClient 管理器
 * 此类的使命为
 * 1.为各功能模块提供一个转发消息的通道
 * 2.提供连接状态回调
 *
 */
public class KwaiLinkClientManager {
    /**
     * KwaiLinkClient 实例
     */
    KwaiLinkClient kwaiLinkClient;
    /**
     * 连接状态
     */
    volatile int connectState;
    /**
     * session key 是否存在
     */
    volatile boolean hasSessionKey;

    /**
     * 最后一次认证的用户 Id
     */
    private volatile long userId;
    /**
     * loginRequested becomes true once kwaiLinkClient.setAutoLogin has been called. setAutoLogin
     * while disconnected clears it, so a later loginIfNeeded calls again. reconnectEnabled keeps
     * the last setAutoLogin value and starts as true.
     */
    private volatile boolean loginRequested = false;
    private volatile boolean reconnectEnabled = true;

    /**
     * These listener objects are created once per manager and reused, so each refreshListeners
     * call installs the same objects again.
     */
    PacketReceiveListener packetDataListener = new KwaiLinkPacketReceiver(this);
    private KwaiLinkServiceConnectedListener connectionListener = new KwaiLinkConnectionListener(this);
    private KwaiLinkServiceDiedListener deathListener = new KwaiLinkDeathListener(this);
    private ServiceCreatedListener serviceCreatedListener = new KwaiLinkServiceCreatedListener(this);
    LinkEventListener linkEventListener = new KwaiLinkEventListener(this);
    PushNotifierListener logUploadListener = new KwaiLinkLogUploadListener(this);

    private static volatile KwaiLinkClientManager kwaiLinkClientManager;

    private KwaiLinkClientManager() {
        // Field initializers run before the constructor body, so connectionListener and
        // deathListener already exist when the client is built.
        kwaiLinkClient = new KwaiLinkClient(
                AppContext.getContext(), connectionListener, deathListener);
        // Publishes this client as the library's static instance.
        KwaiLinkClient.setInstance(kwaiLinkClient);
    }

    public static KwaiLinkClientManager getInstance() {
        // Double-checked locking; the volatile field makes a fully constructed manager visible to
        // threads that skip the lock.
        if (null == kwaiLinkClientManager) {
            synchronized (KwaiLinkClientManager.class) {
                if (null == kwaiLinkClientManager) {
                    kwaiLinkClientManager = new KwaiLinkClientManager();
                }
            }
        }
        return kwaiLinkClientManager;
    }

    public boolean isConnected() {
        // Requires both a connected link state and a session key; either one alone counts as
        // disconnected.
        return KwaiLinkClient.isKwaiLinkConnected(connectState) && hasSessionKey;
    }

    public void login() {

        // userId is recorded before init, so getUserId reports the id last used to log in until
        // resetKwaiLink sets it to 0.
        userId = AccountManager.getInstance().getUserId();
        Logger.logDebug("KwaiLinkClientManager","loginKwaiLink userId = " + userId);
        kwaiLinkClient.init(String.valueOf(userId), AccountManager.getInstance().getServiceToken(), AccountManager.getInstance().getSecurity());
    }

    public void resetKwaiLink() {
        Logger.logWarn("KwaiLinkClientManager","KwaiLinkClientManager resetKwaiLink");
        kwaiLinkClient.resetKwaiLink();
        userId = 0L;
    }

    public long getUserId() {
        return userId;
    }

    public void registerListeners() {
        KwaiLinkClient.setEnableDebugLog(true);
        KwaiLinkClient.setEnableWarnLog(true);
        KwaiLinkClient.setEnableErrorLog(true);

        KwaiLinkClient.setServiceCreatedListener(serviceCreatedListener);
        KwaiLinkClient.setIPCFallbackLinkEventListener(linkEventListener);
        KwaiLinkClient.setIPCFallbackPacketReceiveListener(packetDataListener);
        KwaiLinkClient.setIPCFallbackPushNotifierListener(logUploadListener);

        BizModulePlugins.call("addPacketDataHandler", null);
    }

    // 在 KwaiLinkClient 实例上重新设置监听器
    void refreshListeners() {
        kwaiLinkClient.setPacketReceiveListener(packetDataListener);
        kwaiLinkClient.setLinkEventListener(linkEventListener);
        kwaiLinkClient.setPushNotifierListener(logUploadListener);
    }

    public PacketData sendPacketNoResponse(final PacketData packetData, final int timeout) {

        // A timeout below 5000 is raised to 5000, for example 3000 becomes 5000 while 8000 stays.
        // This call passes a resend interval of 0 and false as the last flag, where
        // sendPacketWithTimeout passes true.
        return kwaiLinkClient.sendSync(packetData, timeout < 5000 ? 5000 : timeout, 0, false);
    }

    public void sendLog(String log){
        kwaiLinkClient.dumpLinkHeap(log);
    }

    public PacketData sendSync(final PacketData packetData, int timeout) { return sendPacket(packetData, timeout); }

    public PacketData sendPacket(final PacketData packetData, int timeout) {
        // sendSync and sendPacket both end here with a resend interval of 4000 ms.
        return sendPacketWithTimeout(packetData, timeout, 4000);
    }

    /**
     * @param packetData 数据包
     * @param timeout 发送接口调用超时（必须大于等于5000，否则默认5s）
     * @param resendInterval 重发间隔时长（小于等于0时按0处理，表示不用重发）
     * @return 响应数据包
     */
    public PacketData sendPacketWithTimeout(final PacketData packetData, int timeout, int resendInterval) {
        // Example: timeout 3000 with resendInterval -1 calls sendSync(packetData, 5000, 0, true).
        if (timeout < 5000) {
            timeout = 5000;
        }
        int realResend;
        if(resendInterval <=0){
            realResend = 0;
        }else{
            realResend = resendInterval;
        }

        return kwaiLinkClient.sendSync(packetData, timeout, realResend, true);
    }

    // 上报 push token
    public void uploadPushTokens(final List<PushTokenInfo> tokenInfos) {
        kwaiLinkClient.setPushTokenInfoList(tokenInfos);
    }

    /**
     * While connected, the flag is applied at once as setBackground(!shouldAutoLogin), so true
     * means not background. While disconnected, it is only stored, and loginIfNeeded applies it
     * later.
     */
    public void setAutoLogin(boolean shouldAutoLogin) {
        reconnectEnabled = shouldAutoLogin;
        if (isConnected()) {
            loginRequested = true;
            kwaiLinkClient.setBackground(!shouldAutoLogin);
        } else {
            loginRequested = false;
        }
    }

    /**
     * Applies the stored flag at most once until setAutoLogin is called while disconnected again.
     * Example: setAutoLogin(false) while disconnected, then loginIfNeeded, calls
     * setBackground(true) once, and a second loginIfNeeded does nothing.
     */
    public void loginIfNeeded() {
        if (!loginRequested) {
            loginRequested = true;
            kwaiLinkClient.setBackground(!reconnectEnabled);
        }
    }
}
