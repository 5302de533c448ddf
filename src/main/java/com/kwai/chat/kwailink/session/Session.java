/*
 * Runs one client link to a server as a state machine, from connect through handshake and register
 * to disconnect and close. The public entry points pass a SessionAction to the current
 * SessionState, whose act either calls one of the Impl or send methods or logs and ignores it.
 * setState stores the new state, can notify the SessionCallback, and then runs that state's
 * autoAct, so some states start their next step on their own. Outgoing work is posted to the
 * Connection as numbered messages, and handleMessage switches on the same codes to connect, send,
 * check timeouts or disconnect. Sent requests wait in pendingRequests by sequence number until the
 * timeout check, a disconnect or an error fails them.
 */
package com.kwai.chat.kwailink.session;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.config.LinkIpInfoManager;
import com.kwai.chat.kwailink.config.ServerTimeSync;
import com.kwai.chat.kwailink.connect.Connection;
import com.kwai.chat.kwailink.connect.ConnectionCallback;
import com.kwai.chat.kwailink.connect.SendCallback;
import com.kwai.chat.kwailink.connect.TcpConnection;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.debug.LatencyMonitor;
import com.kwai.chat.kwailink.debug.TrafficMonitor;
import com.kwai.chat.kwailink.os.network.ActiveNetwork;

import app.ui.resids.CommonUtils;
import lib.im.core.link.dns.HostResolver;
import app.netstats.MonitorDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements both connection-side callback interfaces, so the Connection reports connect results,
 * sends, received bytes, errors and disconnects straight to this object.
 */
public class Session implements ConnectionCallback, SendCallback {

    /**
     * Send timeout given only to fast pings. handleMessage case 3 recognises a pending fast ping
     * by a ping request whose timeout equals exactly this value, so any ping with a different
     * timeout is not counted as one.
     */
    private static final int FAST_PING_TIMEOUT = 6000;

    /**
     * Keyed by sequence number. Filled in handleMessage case 2, emptied entry by entry by the
     * timeout check, and cleared by onDisconnect and onError. Case 3 removes entries while
     * iterating keySet, which ConcurrentHashMap's weakly consistent iterators allow without a
     * ConcurrentModificationException.
     */
    protected final ConcurrentHashMap<Long, PendingPacket> pendingRequests = new ConcurrentHashMap<>(32);
    protected String logTag;

    /**
     * Collects received bytes for packetListener. onDisconnect resets it so that partial data from
     * a dropped link is not joined to data from the next one.
     */
    protected PacketReceiveBuffer decoder;
    protected ServerEndpoint serverProfile;
    /**
     * Set in handleMessage case 1 right after connection.connect, using the resolved ip. Volatile
     * makes a new pair visible to readers on other threads.
     */
    protected volatile Pair<String, Integer> lastConnectAddress;

    protected Connection connection;
    /**
     * Set just before connect is called. onConnect subtracts it from the current elapsedRealtime
     * to report how long the attempt took.
     */
    protected long connectStartTime = 0;
    protected final com.kwai.chat.kwailink.session.SessionState sessionStats = new com.kwai.chat.kwailink.session.SessionState();

    /**
     * Only setState writes this field. It starts at STATE_NO_CONNECT, so the first action that
     * does anything is connect (or HANDSHAKE or PING with an endpoint).
     */
    protected volatile SessionState state = SessionState.STATE_NO_CONNECT;

    protected int errorCount = 0;
    /**
     * Static and shared by every Session, so each instance gets a distinct sessionNo, counting up
     * from 1.
     */
    protected static AtomicInteger sessionIdGenerator = new AtomicInteger(1);

    protected int sessionNo;
    /**
     * Used only in logTag here. setFlag rebuilds the tag whenever the flag changes.
     */
    protected int flag;
    protected SessionCallback callback;

    /**
     * Each listener is built with this session. pingCallback is shared by sendPing and
     * sendFastPing, and handshakeCallback and registerCallback receive the replies that move the
     * state forward.
     */
    protected PacketReceiveBuffer.PacketListener packetListener = new PacketReceiveHandler(this);
    protected PacketResultListener handshakeCallback = new HandshakeListener(this);
    private PacketResultListener pingCallback = new PingListener(this);
    private PacketResultListener registerCallback = new RegisterListener(this);
    private PacketResultListener keepAliveCallback = new KeepAliveListener(this);

    /**
     * For example, session number 3 with flag 1 logs under "SessNo:3,Flag:1". connection and
     * serverProfile stay null until connectImpl sets them.
     */
    public Session(int flag, SessionCallback callback) {
        this.flag = flag;
        this.callback = callback;
        sessionNo = sessionIdGenerator.getAndIncrement();
        logTag = "Sess" + String.format("No:%d,Flag:%d", sessionNo, flag);

        connection = null;
        serverProfile = null;

        // The decoder exists from construction, so onRecv can buffer data before any connect.
        decoder = new PacketReceiveBuffer(packetListener, 16 * 1024);
    }

    /**
     * Returns false unconditionally in this class.
     */
    public boolean shouldReconnect() {
        return false;
    }

    /**
     * STATE_NO_CONNECT and STATE_DISCONNECT log and ignore this action, and STATE_CLOSED drops it
     * silently. Every other state posts message 4 through disconnectImpl.
     */
    void disconnect() {
        state.act(SessionAction.ACTION_DISCONNECT, null, this);
    }

    /**
     * Sends an empty UnregisterRequest with session-key encryption and no listener. handleMessage
     * case 2 never keeps "Basic.Unregister" in pendingRequests, so it cannot time out and no reply
     * is tracked. Only STATE_REGISTERED routes ACTION_UNREGISTER here.
     */
    private void sendUnregister() {
        ImBasic.UnregisterRequest request = new ImBasic.UnregisterRequest();
        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.Unregister");
        packetData.setSeqNo(AppContextHolder.nextSeqNo());
        // getSerializedSize sizes the array exactly, so toByteArray fills it from offset 0 to the
        // end. The other builders in this class use the same pattern.
        byte[] data = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, data, 0, data.length);
        packetData.setData(data);
        // A null listener means no result is delivered for this request, whether it succeeds,
        // fails or times out.
        PendingPacket pendingPacket = new PendingPacket(packetData, null, true, (byte) ImBasic.PacketHeader.kEncryptionSessionKey, false);

        DebugLogger.debug(logTag, "start unregister, seq=" + pendingPacket.getSeqNo());
        sendRequest(pendingPacket);
    }

    /**
     * Every state that overrides act sends ACTION_CLOSE to closeImpl. STATE_CLOSED does nothing,
     * so repeated calls after closing have no effect.
     */
    public void close() {
        state.act(SessionAction.ACTION_CLOSE, null, this);
    }

    /**
     * Returns false and logs if there is no connection, if postMessage throws
     * NullPointerException, or if postMessage refuses the message. The codes posted here are the
     * same ones handleMessage switches on.
     */
    private boolean postMsg(int msg, Object p1, int p2) {
        if (connection == null) {
            DebugLogger.error(logTag, "postMsg uMsg=" + msg + ", mConn == null!");
            return false;
        }
        boolean posted;
        try {
            posted = connection.postMessage(msg, p1, p2, this);
        } catch (NullPointerException npe) {
            DebugLogger.error(logTag, "postMsg uMsg=" + msg + ", NullPointerException");
            return false;
        }
        // A false result from postMessage is only logged, so the requested step does not happen.
        if (!posted) {
            DebugLogger.error(logTag, "mMessage must be full! uMsg= " + msg);
        }

        return posted;
    }

    /**
     * A ping with type 2 and round 2, unencrypted, with the short FAST_PING_TIMEOUT. By contrast,
     * sendPing uses round 1 and the default timeout. Only STATE_REGISTERED acts on
     * ACTION_FAST_PING, which handleMessage case 3 raises after a request times out.
     */
    private void sendFastPing() {
        ImBasic.PingRequest pingReq = new ImBasic.PingRequest();
        pingReq.pingType = 2;
        pingReq.pingRound = 2;
        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.Ping");
        packetData.setSeqNo(AppContextHolder.nextSeqNo());
        byte[] data = new byte[pingReq.getSerializedSize()];
        MessageNano.toByteArray(pingReq, data, 0, data.length);
        packetData.setData(data);

        PendingPacket pendingPacket = new PendingPacket(packetData, pingCallback, true, (byte) ImBasic.PacketHeader.kEncryptionNone, false);
        // This exact value is what lets the timeout check tell this request apart from an ordinary
        // ping.
        pendingPacket.setSendTimeout(FAST_PING_TIMEOUT);
        DebugLogger.debug(logTag, "start fastPing, seq=" + pendingPacket.getSeqNo());
        sendRequest(pendingPacket);
    }

    /**
     * The handshake is a PingRequest with type 1 and round 0, sent unencrypted under the
     * "Basic.Handshake" command. Its reply goes to handshakeCallback.
     */
    private void sendHandshake() {
        ImBasic.PingRequest request = new ImBasic.PingRequest();
        request.pingType = 1;
        request.pingRound = 0;

        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.Handshake");
        packetData.setSeqNo(AppContextHolder.nextSeqNo());
        byte[] data = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, data, 0, data.length);
        packetData.setData(data);

        PendingPacket pendingPacket = new PendingPacket(packetData, handshakeCallback, true, (byte) ImBasic.PacketHeader.kEncryptionNone, true);
        DebugLogger.debug(logTag, "start handshake, seq=" + pendingPacket.getSeqNo());
        sendRequest(pendingPacket);
        // No callback is made, and STATE_HANDSHAKING's autoAct does nothing. While in that state,
        // only timeout checks, disconnect and close are acted on, so a second handshake cannot be
        // started.
        setState(SessionState.STATE_HANDSHAKING, false, -1);
    }

    /**
     * Reports online presence, whether the app is in the foreground, the current push tokens and
     * the keepalive interval, using session-key encryption. It is reached only from
     * STATE_REGISTERED. In STATE_CONNECTED and STATE_HANDSHAKED, ACTION_KEEP_ALIVE sends a
     * register instead.
     */
    private void sendKeepAlive() {
        ImBasic.KeepAliveRequest keepAliveRequest = new ImBasic.KeepAliveRequest();
        keepAliveRequest.presenceStatus = ImBasic.RegisterRequest.kPresenceOnline;
        keepAliveRequest.appActiveStatus = ClientRuntime.isAppForeground() ? ImBasic.RegisterRequest.kAppInForeground : ImBasic.RegisterRequest.kAppInBackground;
        List<PushTokenInfo> pushTokenInfos = AlarmConfig.getPushTokens();
        List<ImBasic.PushServiceToken> tokenPushList = new ArrayList<>();
        // A null or empty token list, or entries whose token is empty, add nothing to the request.
        if (pushTokenInfos != null && !pushTokenInfos.isEmpty()) {
            for (PushTokenInfo info : pushTokenInfos) {
                if (!TextUtils.isEmpty(info.token)) {
                    ImBasic.PushServiceToken tokenPush = new ImBasic.PushServiceToken();
                    tokenPush.pushType = info.type;
                    // If UTF-8 encoding fails, tokenPush.token keeps its default and the entry is
                    // still added.
                    byte[] tokenValue = toUtf8Bytes(info.token);
                    if (tokenValue != null) {
                        tokenPush.token = tokenValue;
                    }
                    tokenPush.isPassThrough = info.isPassthrough;
                    tokenPushList.add(tokenPush);
                    DebugLogger.debug(logTag, "keepalive info.type=" + info.type + "，tokenPush.size=" + tokenValue.length);
                }
            }
        }
        // The field is assigned only when at least one token survived, so an empty list leaves
        // pushServiceTokenList at its default.
        if (tokenPushList.size() > 0) {
            keepAliveRequest.pushServiceTokenList = tokenPushList.toArray(new ImBasic.PushServiceToken[tokenPushList.size()]);
        }

        keepAliveRequest.keepaliveIntervalSec = AlarmConfig.getKeepaliveIntervalSec();

        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.KeepAlive");
        packetData.setSeqNo(AppContextHolder.nextSeqNo());
        byte[] data = new byte[keepAliveRequest.getSerializedSize()];
        MessageNano.toByteArray(keepAliveRequest, data, 0, data.length);
        packetData.setData(data);
        PendingPacket pendingPacket = new PendingPacket(packetData, keepAliveCallback, true, (byte) ImBasic.PacketHeader.kEncryptionSessionKey, false);
        DebugLogger.debug(logTag, "start keepAlive, seq=" + pendingPacket.getSeqNo());
        ServerTimeSync.getInstance().resetLocalTime();
        sendRequest(pendingPacket);
    }

    /**
     * Takes the same lock as sendRegister, which Java monitors allow because they are reentrant.
     * It is used by STATE_REGISTERED, where the guard in sendRegister passes because the state is
     * not REGISTERING.
     */
    synchronized void reRegister() {
        sendRegister();
    }

    /**
     * Check and set run under this object's lock. Of two synchronized callers, only the first
     * passes the REGISTERING guard and sends, and the second logs and returns, because setState
     * has already run before the lock is released.
     */
    private synchronized void sendRegister() {
        if (state != SessionState.STATE_REGISTERING) {
            ImBasic.RegisterRequest registerRequest = new ImBasic.RegisterRequest();
            ImBasic.AppInfo appInfo = new ImBasic.AppInfo();
            // nullToEmpty turns a null app name, version or channel into "", so these fields are
            // never left null.
            appInfo.appName = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getAppName());
            appInfo.appVersion = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getAppVersionName());
            appInfo.appChannel = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getAppReleaseChannel());
            // Extension info is attached only when the map is non-null and non-empty. sdkVersion
            // is also copied into its own field when that key is present, and a null value there
            // becomes "".
            if (AppContextHolder.getClientAppInfo().getExtensionInfoMap() != null && AppContextHolder.getClientAppInfo().getExtensionInfoMap().size() > 0) {
                if (AppContextHolder.getClientAppInfo().getExtensionInfoMap().containsKey("sdkVersion")) {
                    appInfo.sdkVersion = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getExtensionInfoMap().get("sdkVersion"));
                }
                appInfo.extensionInfo = AppContextHolder.getClientAppInfo().getExtensionInfoMap();
            }
            registerRequest.appInfo = appInfo;

            ImBasic.DeviceInfo deviceInfo = new ImBasic.DeviceInfo();
            deviceInfo.platformType = ImBasic.DeviceInfo.kAndroid;
            deviceInfo.deviceModel = Build.MODEL;
            deviceInfo.deviceId = AppContextHolder.getClientAppInfo().getDeviceId();
            // An empty or "N/A" configured id is replaced by CommonUtils.sha1Hex of getImei,
            // and a null result becomes "".
            if (TextUtils.isEmpty(deviceInfo.deviceId) || "N/A".equals(deviceInfo.deviceId)) {
                deviceInfo.deviceId = StringUtils.nullToEmpty(CommonUtils.sha1Hex(CommonUtils.getImei(AppContextHolder.getContext())));
            }
            deviceInfo.softDid = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getSoftDid());
            deviceInfo.kwaiDid = StringUtils.nullToEmpty(AppContextHolder.getClientAppInfo().getKwaiDid());
            deviceInfo.manufacturer = Build.MANUFACTURER;
            registerRequest.deviceInfo = deviceInfo;

            ImBasic.EnvInfo envInfo = new ImBasic.EnvInfo();
            envInfo.networkType = ImBasic.EnvInfo.kWIFI;
            registerRequest.envInfo = envInfo;

            // Tokens are filtered the same way as in sendKeepAlive: entries with empty tokens are
            // skipped, and the list is assigned only when non-empty.
            List<PushTokenInfo> pushTokenInfos = AlarmConfig.getPushTokens();
            List<ImBasic.PushServiceToken> tokenPushList = new ArrayList<>();
            if (pushTokenInfos != null && !pushTokenInfos.isEmpty()) {
                for (PushTokenInfo info : pushTokenInfos) {
                    if (!TextUtils.isEmpty(info.token)) {
                        ImBasic.PushServiceToken tokenPush = new ImBasic.PushServiceToken();
                        tokenPush.pushType = info.type;
                        tokenPush.isPassThrough = info.isPassthrough;
                        byte[] tokenValue = toUtf8Bytes(info.token);
                        if (tokenValue != null) {
                            tokenPush.token = tokenValue;
                        }
                        tokenPushList.add(tokenPush);
                        DebugLogger.debug(logTag, "register info.type=" + info.type + "，tokenPush.size=" + tokenValue.length);
                    }
                }
            }
            if (tokenPushList.size() > 0) {
                registerRequest.pushServiceTokenList = tokenPushList.toArray(new ImBasic.PushServiceToken[tokenPushList.size()]);
            }
            registerRequest.presenceStatus = ImBasic.RegisterRequest.kPresenceOnline;
            registerRequest.appActiveStatus = ClientRuntime.isAppForeground() ? ImBasic.RegisterRequest.kAppInForeground : ImBasic.RegisterRequest.kAppInBackground;
            registerRequest.instanceId = AlarmConfig.getInstanceId();
            registerRequest.keepaliveIntervalSec = AlarmConfig.getKeepaliveIntervalSec();

            PacketData packetData = new PacketData();
            packetData.setCommand("Basic.Register");
            packetData.setSeqNo(AppContextHolder.nextSeqNo());
            byte[] data = new byte[registerRequest.getSerializedSize()];
            MessageNano.toByteArray(registerRequest, data, 0, data.length);
            packetData.setData(data);
            // Register uses service-token encryption. Keepalive, unregister and push acks use the
            // session key, while handshake and pings go unencrypted.
            PendingPacket pendingPacket = new PendingPacket(packetData, registerCallback, true, (byte) ImBasic.PacketHeader.kEncryptionServiceToken, false);
            DebugLogger.debug(logTag, "start register, seq=" + pendingPacket.getSeqNo() + ", instId=" + AlarmConfig.getInstanceId());
            sendRequest(pendingPacket);
            // The state changes after the request is posted, without a callback. STATE_REGISTERING
            // ignores every action but timeout checks, disconnect and close, and registerCallback
            // handles the reply.
            setState(SessionState.STATE_REGISTERING, false, -1);
        } else {
            DebugLogger.debug(logTag, "is registering, cancel registerAImpl");
        }
    }

    /**
     * Only STATE_REGISTERED counts. REGISTERING and REGISTERED_FAIL both return false.
     */
    public boolean isRegistered() {
        return state == SessionState.STATE_REGISTERED;
    }

    /**
     * For example, session 3 set to flag 2 logs under "Sess[No:3, Flag:2]".
     */
    public void setFlag(int flag) {
        this.flag = flag;
        logTag = "Sess" + String.format("[No:%d, Flag:%d]", sessionNo, flag);
    }

    /**
     * Logs the value it is given and returns false.
     */
    public boolean onSendEnd(int nSendDataLength) {
        DebugLogger.debug(logTag, "send end: seq=" + nSendDataLength);
        return false;
    }

    /**
     * A closed session returns true with no other effect. Otherwise the decoder is reset, every
     * pending request that has a listener gets onFailed(-1001, null), the map is cleared, and the
     * state becomes STATE_DISCONNECT, which tells the owner through onDisconnect.
     */
    public boolean onDisconnect() {
        if (state == SessionState.STATE_CLOSED) {
            DebugLogger.info(logTag, "OnDisconnect, but has been closed");
            return true;
        }

        DebugLogger.info(logTag, "OnDisconnect");

        decoder.reset();

        // An entry can vanish between keySet and get, hence the null check before the listener is
        // called.
        for (Long requestId : pendingRequests.keySet()) {
            PendingPacket request = pendingRequests.get(requestId);
            if (request == null || request.getListener() == null) continue;
            request.getListener().onFailed(-1001, null);
        }
        // Cleared after the loop, so listeners run before the map is emptied, and any entry added
        // in between is dropped without notice.
        pendingRequests.clear();
        // Reason 5 is passed through but unused, because the STATE_DISCONNECT branch of setState
        // calls onDisconnect without it. From this state only connect, ping or close act.
        setState(SessionState.STATE_DISCONNECT, true, 5);
        return true;
    }

    /**
     * Fails pending requests the same way onDisconnect does, with -1001, but leaves the state and
     * the decoder unchanged.
     */
    public boolean onError(int socketStatus) {
        if (state == SessionState.STATE_CLOSED) {
            DebugLogger.info(logTag, "onError, but has been closed");
            return true;
        }

        DebugLogger.error(logTag, "onError socketStatus=" + socketStatus + ", curState=" + state);

        for (Long requestId : pendingRequests.keySet()) {
            PendingPacket req = pendingRequests.get(requestId);
            if (req == null || req.getListener() == null) continue;
            req.getListener().onFailed(-1001, null);
        }
        pendingRequests.clear();
        return true;
    }

    /**
     * Posts message 4 and does not touch the connection directly. The state changes only when the
     * connection later reports through onDisconnect.
     */
    private void disconnectImpl() {
        postMsg(4, null, 0);
    }

    /**
     * ACTION_PING reaches this method only in STATE_REGISTERED. In NO_CONNECT and DISCONNECT the
     * same action connects, and in CONNECTED and HANDSHAKED it registers, so ping moves the
     * session toward registered from any of those states.
     */
    private void sendPing() {
        ImBasic.PingRequest pingReq = new ImBasic.PingRequest();
        pingReq.pingType = 2;
        pingReq.pingRound = 1;
        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.Ping");
        packetData.setSeqNo(AppContextHolder.nextSeqNo());
        byte[] data = new byte[pingReq.getSerializedSize()];
        MessageNano.toByteArray(pingReq, data, 0, data.length);
        packetData.setData(data);
        PendingPacket pendingPacket = new PendingPacket(packetData, pingCallback, true, (byte) ImBasic.PacketHeader.kEncryptionNone, true);

        DebugLogger.debug(logTag, "start ping, seq=" + pendingPacket.getSeqNo());
        sendRequest(pendingPacket);
    }

    /**
     * Starts a latency measurement keyed by the value passed in, and returns false.
     */
    public boolean onSendBegin(int nSendDataLength) {
        DebugLogger.debug(logTag, "send begin: seq=" + nSendDataLength);
        LatencyMonitor.getInstance().begin(nSendDataLength);
        return false;
    }

    /**
     * Only STATE_NO_CONNECT and STATE_DISCONNECT act on this, through connectImpl. Any other state
     * logs and ignores it, and a closed session drops it.
     */
    public void connect(ServerEndpoint serverProfile) {
        state.act(SessionAction.ACTION_CONNECT, serverProfile, this);
    }

    /**
     * Every state from STATE_CONNECTED through STATE_REGISTERED_FAIL forwards this call to
     * checkRequestTimeoutImpl. NO_CONNECT and DISCONNECT log and ignore it.
     */
    public void checkRequestTimeout() {
        state.act(SessionAction.ACTION_CHECK_REQUEST_TIME_OUT, null, this);
    }

    // Extends the timeout of the given request and of every other pending request still below three steps.
    void addRequestTimeout(long seq) {
        DebugLogger.debug(logTag, "addRTimeout, seq=" + seq);
        PendingPacket current;
        // A seq of 0 or below names no request, so only the loop below runs.
        if (seq > 0) {
            current = pendingRequests.get(seq);
            current.extendSendTimeout(AlarmConfig.getRequestTimeout());
        } else {
            current = null;
        }
        for (PendingPacket request : pendingRequests.values()) {
            // Say getRequestTimeout returns 10000. A request at 20000 is below 30000 and is
            // extended, while one already at 30000 is left alone. The current request was extended
            // above and is skipped here, so it is not extended twice.
            if (request != current && request.getSendTimeout() < AlarmConfig.getRequestTimeout() * 3) {
                request.extendSendTimeout(AlarmConfig.getRequestTimeout());
            }
        }
    }

    /**
     * Goes straight to sendRequest without passing through the state machine, so it is posted in
     * any state that has a connection. It uses no payload and no listener.
     */
    void sendPushAck(String command, long id) {
        PacketData packetData = new PacketData();
        packetData.setCommand(command);
        // The ack reuses the pushed id as its sequence number instead of drawing one from
        // nextSeqNo.
        packetData.setSeqNo(id);
        packetData.setData(null);
        PendingPacket pendingPacket = new PendingPacket(packetData, null, true, (byte) ImBasic.PacketHeader.kEncryptionSessionKey, false);
        DebugLogger.debug(logTag, "send push ack, seq=" + pendingPacket.getSeqNo());
        sendRequest(pendingPacket);
    }

    /**
     * Each part of the config replaces the stored value only when that part is present and
     * non-empty. A null config changes nothing.
     */
    void updateAccessPoints(ImBasic.AccessPointsConfig apc) {
        if (apc == null) return;
        // Only addressType 0 entries become endpoints. If the array has entries but none of type
        // 0, an empty list is still passed on.
        if (apc.optimalAps != null && apc.optimalAps.length > 0) {
            List<ServerEndpoint> optimumIpList = new ArrayList<>();
            for (int i = 0; i < apc.optimalAps.length; i++) {
                ImBasic.AccessPoint ap = apc.optimalAps[i];
                if (ap.addressType == 0) {
                    ServerEndpoint sp = new ServerEndpoint(CommonUtils.ipv4ToString(ap.ipV4), 0, 1, 1);
                    optimumIpList.add(sp);
                    DebugLogger.debug(logTag, "updateAPC, optIp=" + sp.getIp());
                }
            }
            LinkIpInfoManager.getInstance().setOptimumIpList(optimumIpList);
        }

        // Type 0 entries join the backup list. Each type 2 entry's domain is passed to
        // setBackupHost in order, and other types are skipped. The list is set even if it ended up
        // empty.
        if (apc.backupAps != null && apc.backupAps.length > 0) {
            List<ServerEndpoint> backupIpList = new ArrayList<>();
            for (int i = 0; i < apc.backupAps.length; i++) {
                ImBasic.AccessPoint ap = apc.backupAps[i];
                if (ap.addressType == 0) {
                    ServerEndpoint sp = new ServerEndpoint(CommonUtils.ipv4ToString(ap.ipV4), 0, 1, 5);
                    backupIpList.add(sp);
                    DebugLogger.debug(logTag, "updateAPC, backupIp=" + sp.getIp());
                } else if (ap.addressType == 2) {
                    ServerEndpoint sp = new ServerEndpoint(ap.domain, 0, 1, 4);
                    LinkIpInfoManager.getInstance().setBackupHost(sp);
                    DebugLogger.debug(logTag, "updateAPC, backupHost=" + ap.domain);
                }
            }

            LinkIpInfoManager.getInstance().setBackupIpList(backupIpList);
        }

        // Unlike the lists above, this endpoint keeps the port the server gave. It is handed to
        // addRecentServer.
        if (apc.forceLastConnectedAp != null) {
            ServerEndpoint sp = new ServerEndpoint(CommonUtils.ipv4ToString(apc.forceLastConnectedAp.ipV4), apc.forceLastConnectedAp.port,
                    1, 3);
            LinkIpInfoManager.getInstance().addRecentServer(sp);
            DebugLogger.debug(logTag, "updateAPC, foreceConIp=" + sp.getIp());
        }

        // The int array is boxed into a list sized to the array before setPorts is called.
        if (apc.availablePorts != null && apc.availablePorts.length > 0) {
            List<Integer> ports = new ArrayList<>(apc.availablePorts.length);
            for (int port : apc.availablePorts) {
                ports.add(port);
            }
            LinkIpInfoManager.getInstance().setPorts(ports);
        }
    }

    /**
     * The field is written first, so a callback already sees the new state. autoAct runs whether
     * or not a callback was made. For example, onConnect(true) sets STATE_CONNECTED, which has no
     * notify branch, and its autoAct calls sendHandshake, which moves the state on to
     * STATE_HANDSHAKING.
     */
    void setState(SessionState newState, boolean doCallback, int reason) {
        state = newState;

        // The cast always succeeds because SessionCallback extends SessionResultHandler.
        // STATE_CONNECTED, HANDSHAKING, REGISTERING and CLOSED have no branch and notify nobody.
        if (doCallback && callback != null)
            switch (state) {
                case STATE_NO_CONNECT:
                    ((SessionResultHandler) callback).onOpenResult(this, false, reason);
                    break;
                case STATE_REGISTERED_FAIL:
                    ((SessionResultHandler) callback).onRegisterResult(this, false, reason);
                    break;
                case STATE_REGISTERED:
                    ((SessionResultHandler) callback).onRegisterResult(this, true, reason);
                    break;
                case STATE_HANDSHAKED:
                    long currTick = SystemClock.elapsedRealtime();
                    ((SessionResultHandler) callback).onOpenResult(this, true, reason);
                    break;
                case STATE_DISCONNECT:
                    ((SessionResultHandler) callback).onDisconnect(this);
                    break;
            }

        // autoAct can call back into setState, so one call may pass through more than one state
        // before it returns.
        state.autoAct(this);
    }

    /**
     * Runs only from STATE_NO_CONNECT or STATE_DISCONNECT. Any previous connection is stopped
     * before a new one is made, so a session never holds two connections.
     */
    private void connectImpl(ServerEndpoint serverProfile) {
        DebugLogger.debug(logTag, "connectAImpl");
        // A missing endpoint, or one with protocol 0, ends at once in STATE_NO_CONNECT with reason
        // 2, notifying the owner.
        if (serverProfile == null || serverProfile.getProtocol() == 0) {
            setState(SessionState.STATE_NO_CONNECT, true, 2);
            return;
        }
        DebugLogger.debug(logTag, "connectAImpl sp=" + serverProfile);

        if (connection != null) {
            connection.stop();
            connection = null;
        }

        // Only protocol 1 creates a connection. For any other non-zero protocol, connection stays
        // null, start throws inside the try, and the session ends in STATE_NO_CONNECT with reason
        // 4.
        if (serverProfile.getProtocol() == 1) {
            connection = new TcpConnection(this, sessionNo);
        }

        // Stored before start so that handleMessage case 1 and the monitor reports can read it.
        this.serverProfile = serverProfile;

        boolean isStarted;
        try {
            isStarted = connection.start();
        } catch (Exception e) {
            DebugLogger.errorWithCause(logTag, "connectAImpl start failed", e);
            isStarted = false;
        }

        // On failure the half-made connection is stopped and dropped. On success the actual
        // connect is posted as message 1 rather than run here.
        if (!isStarted) {
            if (connection != null) {
                connection.stop();
                connection = null;
            }
            setState(SessionState.STATE_NO_CONNECT, true, 4);
        } else {
            postMsg(1, null, 0);
        }
    }

    /**
     * Performs no state check: STATE_REGISTERED's ACTION_SEND_REQUEST comes here, but the
     * handshake, register, ping and ack senders call it directly in whatever state they run.
     */
    private void sendRequest(PendingPacket request) {
        if (null == request) {
            DebugLogger.error(logTag, "sendReqAImpl request is null");
            return;
        }
        DebugLogger.debug(logTag, "sendReqAImpl, seq=" + request.getSeqNo() + ", " + serverProfile);
        // wakeUp comes before the post whenever a connection exists. Without a connection, postMsg
        // logs and drops the request.
        if (connection != null) {
            connection.wakeUp();
        }
        postMsg(2, request, 0);
    }

    /**
     * Posts message 3 only when something is pending, so an idle session queues nothing.
     */
    private void checkRequestTimeoutImpl() {
        if (!pendingRequests.isEmpty()) {
            postMsg(3, null, 0);
        }
    }

    /**
     * STATE_CLOSED is set before the connection stops, so onDisconnect or onError arriving
     * afterwards return early. With no connection, the state is left unchanged.
     */
    private void closeImpl() {
        if (connection != null) {
            DebugLogger.debug(logTag, "closeAImpl");
            setState(SessionState.STATE_CLOSED, false, -1);
            connection.stop();
            connection = null;
            serverProfile = null;
        } else {
            DebugLogger.debug(logTag, "closeAImpl mConn is null");
        }
    }

    /**
     * Message codes: 1 connects, 2 sends a request, 3 checks timeouts, and 4 disconnects. p1
     * carries the request for code 2, and p2 is only logged.
     */
    public void handleMessage(int uMsg, Object p1, int p2) {
        switch (uMsg) {
            // Timed-out requests are first moved out of the map, and their listeners run
            // afterwards. If any fast ping timed out, the session disconnects. If none is pending
            // but some request timed out, ACTION_FAST_PING is raised, which only STATE_REGISTERED
            // acts on, so a register timeout in STATE_REGISTERING probes nothing.
            case 3: { // check request timeouts
                PendingPacket request;
                boolean hasFastPing = false;
                boolean hasFastPingTimeOut = false;

                ConcurrentLinkedQueue<PendingPacket> timeoutReqs = new ConcurrentLinkedQueue<PendingPacket>();
                for (Long requestId : pendingRequests.keySet()) {
                    request = pendingRequests.get(requestId);

                    if (request == null) {
                        continue;
                    }

                    // A fast ping that has timed out is also removed and reported with -1000
                    // below, like any other request.
                    if (request.isPing() && request.getSendTimeout() == FAST_PING_TIMEOUT) {
                        hasFastPing = true;
                        if (request.isSendTimedOut()) {
                            hasFastPingTimeOut = true;
                        }
                    }

                    if (request.isSendTimedOut()) {
                        pendingRequests.remove(requestId);
                        timeoutReqs.add(request);
                    }
                }
                boolean hasReqTimeout = false;
                for (PendingPacket req : timeoutReqs) {
                    DebugLogger.error(logTag, "req read timeout, seq= " + req.getSeqNo());
                    if (req.getListener() != null) {
                        req.getListener().onFailed(-1000, null);
                    }
                    // Each timeout is reported with code -1000 and the time since it was sent. A
                    // missing serverProfile is reported as "" and port 0.
                    MonitorDispatcher.broadcastEvent(AppContextHolder.getClientIp(), serverProfile != null ? serverProfile.getIp() : "", serverProfile != null ? serverProfile.getPort() : 0,
                            req.getCommand(), -1000, req.getElapsedSinceSend(),
                            req.getSeqNo(), ActiveNetwork.getNetworkType(), ActiveNetwork.getNetworkSubtype());
                    hasReqTimeout = true;
                }
                timeoutReqs.clear();

                // A pending fast ping that has not yet timed out suppresses a new probe, even when
                // other requests timed out.
                if (hasFastPingTimeOut) {
                    DebugLogger.error(logTag, "M_CHECK_TIMEOUT, fast ping timeout, disconnect");
                    state.act(SessionAction.ACTION_DISCONNECT, null, this);
                } else if (hasFastPing == false && hasReqTimeout) {
                    state.act(SessionAction.ACTION_FAST_PING, serverProfile, this);
                }
                break;
            }
            // A missing profile ends in STATE_NO_CONNECT with reason 2, notifying the owner.
            case 1: { // connect
                DebugLogger.debug(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + p1 + ", wP=" + p2);
                if (serverProfile == null) {
                    DebugLogger.error(logTag, "onMsgProc mServerProfile is null");
                    setState(SessionState.STATE_NO_CONNECT, true, 2);
                    return;
                }
                String ip;
                // A backup host name is resolved first. A null result fails with reason 2, and a
                // successful one overwrites the profile's ip, so later logs and reports show the
                // address.
                if (LinkIpInfoManager.getInstance().isBackupHost(serverProfile.getIp())) {
                    ip = HostResolver.getInstance().resolve(serverProfile.getIp());
                    if (ip == null) {
                        setState(SessionState.STATE_NO_CONNECT, true, 2);
                        return;
                    }
                    serverProfile.setIp(ip);
                } else {
                    ip = serverProfile.getIp();
                }

                DebugLogger.info(logTag, "connect to " + serverProfile);
                // Set even when there is no connection to call, so the duration onConnect reports
                // is measured from here.
                connectStartTime = SystemClock.elapsedRealtime();
                if (connection != null) {
                    int connectTimeout = AlarmConfig.getConnectTimeout();
                    connection.connect(ip, serverProfile.getPort(), serverProfile.getProxyIp(), serverProfile.getProxyPort(), connectTimeout, 0);
                    // Recorded only after connect was called, so it holds the last address
                    // actually attempted.
                    lastConnectAddress = Pair.create(ip, serverProfile.getPort());
                }
                break;
            }
            // A null request returns without effect.
            case 2: { // send request
                DebugLogger.debug(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + p1 + ", wP=" + p2);
                PendingPacket request = (PendingPacket) p1;
                if (request == null) {
                    return;
                }
                // Marked as sent before encoding, so the elapsed time reported on a later timeout
                // runs from this point.
                request.markSent();

                String command = request.getPacketData().getCommand();
                byte[] data = request.encode();
                // For example, a command starting with "Push." or equal to "Basic.Unregister" is
                // sent but never tracked, so it cannot time out and is not failed on disconnect.
                if (data != null && !"Basic.Unregister".equals(command) && !(command != null && command.startsWith("Push."))) {
                    pendingRequests.put(request.getSeqNo(), request);
                }
                if (data != null) {
                    DebugLogger.debug(logTag, "send req");
                    // The sequence number is cast to int, keeping its low 32 bits; for example,
                    // 4294967297 becomes 1. Traffic is recorded only when sendData returns true.
                    if (connection.sendData(data, (int) request.getSeqNo(), request.getSendTimeout())) {
                        TrafficMonitor.getInstance().record(command, data.length);
                    }
                } else {
                    // A request with no encoded bytes is reported with -1003. It is not kept
                    // in pendingRequests, so the timeout check does not report it again.
                    DebugLogger.warn(logTag, "send req, but data = null, cmd=" + command + ", seq=" + request.getSeqNo());
                    if (request.getListener() != null) {
                        request.getListener().onFailed(-1003, null);
                    }
                }
                break;
            }
            // Any Exception or Error from disconnect is swallowed, and the state is not changed
            // here.
            case 4: { // disconnect
                DebugLogger.debug(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + p1 + ", wP=" + p2);

                try {
                    if (connection != null) {
                        DebugLogger.error(logTag, "M_DISCONNECT start " + uMsg);
                        connection.disconnect();
                    }
                } catch (Exception | Error e) {
                }
                break;
            }
            default:
                DebugLogger.error(logTag, "onMsgProc, unknow uMsg= " + uMsg);
                break;
        }
    }

    /**
     * Success moves to STATE_CONNECTED, which starts the handshake. Failure moves to
     * STATE_NO_CONNECT with reason 1 and tells the owner that opening failed.
     */
    public boolean onConnect(boolean connected, int nErrorCode) {
        DebugLogger.info(logTag, "onConnect succ=" + connected + ", errCode=" + nErrorCode);

        if (connected) {
            setState(SessionState.STATE_CONNECTED, true, -1);
        } else {
            setState(SessionState.STATE_NO_CONNECT, true, 1);
        }
        long time = SystemClock.elapsedRealtime();
        // Reported after setState, so the handshake has already been posted. The elapsed time is
        // cast to int, and the current time fills the slot that timeout reports use for a sequence
        // number.
        MonitorDispatcher.broadcastEvent(AppContextHolder.getClientIp(), serverProfile != null ? serverProfile.getIp() : "", serverProfile != null ? serverProfile.getPort() : 0,
                "KwaiLink.Socket", nErrorCode, (int) (time - connectStartTime),
                time, ActiveNetwork.getNetworkType(), ActiveNetwork.getNetworkSubtype());
        return true;
    }

    /**
     * Logs the values it is given and returns false.
     */
    public boolean onSendTimeout(int nSendDataLength, int reason) {
        DebugLogger.debug(logTag, "send timeout: seq=" + nSendDataLength + ", nReason=" + reason);
        return false;
    }

    /**
     * Returns false only when the decoder throws InvalidPacketExecption. In that case the owner
     * receives onInvalidPacket with the error code.
     */
    public boolean onRecv(byte[] data) {
        DebugLogger.debug(logTag, "onRecv data:" + data.length);
        // If the decoder is null, the data is dropped and true is returned.
        if (decoder != null) {
            try {
                decoder.append(data);
            } catch (InvalidPacketExecption e) {
                DebugLogger.debug(logTag, "onRecv data but invalid packet, errCode=" + e.errCode);
                if (callback != null) {
                    ((SessionResultHandler) callback).onInvalidPacket(this, e.errCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when encoding fails. The log uses the fixed tag "Sess" because a static method
     * has no logTag.
     */
    private static byte[] toUtf8Bytes(String value) {
        try {
            return value.getBytes("UTF-8");
        } catch (Exception e) {
            DebugLogger.error("Sess", "get push token bytes fail " + e);
            return null;
        }
    }

    /**
     * Each state lists in act the actions it honours, and any other action is logged and ignored.
     * STATE_CLOSED keeps the empty act from the base, so after closing everything is dropped
     * silently. Only CONNECTED and REGISTERED_FAIL override autoAct.
     */
    enum SessionState {
        /**
         * CONNECT, HANDSHAKE and PING all start a connection, treating param as the
         * ServerEndpoint. A null param ends in connectImpl's reason-2 failure.
         */
        STATE_NO_CONNECT {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_CONNECT:
                    case ACTION_HANDSHAKE:
                    case ACTION_PING:
                        session.connectImpl((ServerEndpoint) param);
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * PING and KEEP_ALIVE here send a register directly, without a handshake first.
         */
        STATE_CONNECTED {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_HANDSHAKE:
                        session.sendHandshake();
                        break;
                    case ACTION_PING:
                    case ACTION_KEEP_ALIVE:
                        session.sendRegister();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }

            // Runs on every entry into this state, so each successful connect starts a handshake
            // at once.
            @Override
            void autoAct(Session session) {
                session.sendHandshake();
            }
        },
        /**
         * Only timeout checks, disconnect and close are allowed while a handshake is pending.
         */
        STATE_HANDSHAKING {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * Any of four actions starts registration. The REGISTERING guard in sendRegister stops
         * repeats.
         */
        STATE_HANDSHAKED {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_REGISTER:
                    case ACTION_PING:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_RE_REGISTER:
                        session.sendRegister();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * The same restricted set as HANDSHAKING, so no second register or app request goes out
         * while one is pending.
         */
        STATE_REGISTERING {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * The only state that accepts ACTION_SEND_REQUEST, ping, fast ping, keepalive and
         * unregister.
         */
        STATE_REGISTERED {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_PING:
                        session.sendPing();
                        break;
                    case ACTION_FAST_PING:
                        session.sendFastPing();
                        break;
                    case ACTION_UNREGISTER:
                        session.sendUnregister();
                        break;
                    case ACTION_KEEP_ALIVE:
                        session.sendKeepAlive();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    // param must be a PendingPacket; it is cast without a check.
                    case ACTION_SEND_REQUEST:
                        session.sendRequest((PendingPacket) param);
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_RE_REGISTER:
                        session.reRegister();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * Only ACTION_REGISTER retries. Because entering this state posts a disconnect, a retry
         * works only until the connection reports the disconnect.
         */
        STATE_REGISTERED_FAIL {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_REGISTER:
                        session.sendRegister();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeoutImpl();
                        break;
                    case ACTION_DISCONNECT:
                        session.disconnectImpl();
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }

            // Runs on entry, so a failed register always leads to posting message 4.
            @Override
            void autoAct(Session session) {
                session.disconnectImpl();
            }
        },
        /**
         * CONNECT or PING reconnects using param as the endpoint. Nothing else but close is
         * honoured.
         */
        STATE_DISCONNECT {
            @Override
            void act(SessionAction action, Object param, Session session) {
                switch (action) {
                    case ACTION_CONNECT:
                    case ACTION_PING:
                        session.connectImpl((ServerEndpoint) param);
                        break;
                    case ACTION_CLOSE:
                        session.closeImpl();
                        break;
                    default:
                        DebugLogger.error(session.logTag, name() + " ignore " + action);
                        break;
                }
            }
        },
        /**
         * The final state: no override, so both act and autoAct do nothing here.
         */
        STATE_CLOSED;

        SessionState() {
        }

        /**
         * The default act does nothing and logs nothing.
         */
        void act(SessionAction action, Object param, Session session) {
        }

        /**
         * The default for every state except CONNECTED and REGISTERED_FAIL, so entering those
         * other states starts nothing by itself.
         */
        void autoAct(Session session) {
        }
    }

    /**
     * Actions passed to SessionState.act. Whether an action has any effect depends entirely on the
     * current state.
     */
    enum SessionAction {
        ACTION_CONNECT,
        ACTION_HANDSHAKE,
        ACTION_REGISTER,
        ACTION_PING,
        ACTION_FAST_PING,
        ACTION_UNREGISTER,
        ACTION_KEEP_ALIVE,
        ACTION_CHECK_REQUEST_TIME_OUT,
        ACTION_SEND_REQUEST,
        ACTION_DISCONNECT,
        ACTION_RE_REGISTER,
        ACTION_CLOSE,
    }

    /**
     * Adds nothing to SessionResultHandler, which is why the casts in setState and onRecv always
     * succeed.
     */
    interface SessionCallback extends SessionResultHandler {
    }
}
