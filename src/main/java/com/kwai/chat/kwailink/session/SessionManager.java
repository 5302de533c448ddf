/*
 * Keeps one long-lived server link for the logged-in account as a state machine that runs on the
 * worker's handler. Public calls such as forceOpen, sendData, logoff and onKeepAliveAlarm post
 * Action runnables or handler messages instead of acting at once. dispatchAction hands an Action
 * to the current State's act, which picks an *Impl method. Every state change goes through
 * applyState, which notifies the binder and then runs the new state's autoAct. internalOpen starts
 * one trying Session per server endpoint; the first to open becomes masterSession, the others move
 * to abandonedSessions, and the master is then registered. Packets that need an ack wait in
 * cachedRequests until the master is registered, and a self-rescheduling 2-second check fails the
 * expired ones with -1002.
 */
package com.kwai.chat.kwailink.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.os.network.ActiveNetwork;
import com.kwai.chat.kwailink.service.HeartbeatAlarm;
import com.kwai.chat.kwailink.service.LinkServiceBinder;
import app.ui.resids.CommonUtils;
import app.task.MessageWorker;
import app.account.AccountInfo;
import app.account.AccountManager;
import app.netstats.MonitorDispatcher;
import vendor.kit.core.link.token.TokenRefresher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Acts as a HeartbeatAlarm session: init adds it to the alarm, and onKeepAliveAlarm turns each
 * tick into a keep-alive action unless power-save is on.
 */
public class SessionManager extends MessageWorker implements HeartbeatAlarm.HeartbeatSession {
    private static final String TAG = "SM";

    private static SessionManager sInstance;

    /**
     * Message codes handled in onMessage; every sendMessage call in this class passes
     * cleanFormerMsg true, so at most one message of each code is queued at a time.
     */
    private static final int M_SESS_OPEN = 1;
    private static final int M_SESS_REGISTER = 2;
    private static final int M_SESS_DISCONNECT = 3;
    private static final int M_CHECK_REQUEST_TIMEOUT = 4;
    private static final int M_RELEASE_W_L = 5;
    private static final int M_INVALID_ST = 6;
    private static final int M_RELOGIN = 7;
    private static final int M_INVALID_PACKET = 8;

    /**
     * Counts automatic reopen attempts. autoOpenWhenOpenFail and the network receiver both stop
     * retrying at 20, and keepAliveImpl resets the count to 0 once a registered link handles a
     * heartbeat.
     */
    private int openTryCount = 0;
    /**
     * Partial wake lock taken by forceOpenImpl in the foreground; non-null means a lock is held,
     * and M_RELEASE_W_L releases it and clears the field.
     */
    private PowerManager.WakeLock wakeLock = null;
    // 网络连接变化监听
    private NetChangeReceiver netChangeReceiver = null;

    /**
     * Minimum gap of 120000 ms (2 minutes) between two notifyIgnoreActDueToLogoff calls while
     * logged off.
     */
    private static final long TIME_LOGOFF_REPORT_INTERVAL = 2 * 60 * 1000;

    /**
     * Requests handed to the current State's act; a state that does not handle an action only logs
     * it as ignored.
     */
    enum Action {
        ACTION_OPEN,
        ACTION_FORCE_OPEN,
        ACTION_LOGIN,
        ACTION_LOGOFF,
        ACTION_CHECK_CONNECTION,
        ACTION_SEND_REQUEST,
        ACTION_REGISTER,
        ACTION_KEEP_ALIVE, ACTION_CHECK_FAKE_CONNECTION
    }

    /**
     * Each constant handles actions for one connection phase. The constructor argument is never
     * stored, and autoAct runs once each time applyState enters a state.
     */
    enum State {
        /**
         * Start state, and the state after the master disconnects. A send request is first sent or
         * cached and then an open is tried. Open, keep-alive, login, check and register all just
         * call openImpl, which checks login, network and state itself.
         */
        SM_NO_STATE(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendReqImpl((PendingPacket) data);
                        sessionManager.openImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenImpl();
                        break;
                    case ACTION_OPEN:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_LOGIN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_REGISTER:
                        sessionManager.openImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffImpl((Boolean) data);
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                }
            }
        },
        /**
         * 因为各种原因打开失败的情况，会回到这个状态。
         */
        SM_OPEN_FAIL(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenImpl();
                        break;
                    // No break here: after sendReqImpl caches or fails the packet, control falls
                    // into openImpl, giving the same send-then-open order as SM_NO_STATE.
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendReqImpl((PendingPacket) data);
                    case ACTION_OPEN:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_LOGIN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_REGISTER:
                        sessionManager.openImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffImpl((Boolean) data);
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                }
            }

            // Entering the failed state schedules a delayed retry with backoff, unless power-save
            // is on.
            @Override
            void autoAct(SessionManager sessionManager) {
                sessionManager.autoOpenIfAllowed();
            }
        },

        /**
         * Connection attempts are in flight. Sends are cached or failed, only force open and
         * logoff change anything, and open, login or keep-alive are ignored, so no second round of
         * attempts starts.
         */
        SM_TRING_SESSION(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendReqImpl((PendingPacket) data);
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffImpl((Boolean) data);
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                }
            }
        },
        /**
         * A session has opened but is not registered yet. autoAct starts registration as soon as
         * the state is entered, and ACTION_REGISTER repeats it while the master is still
         * unregistered.
         */
        SM_MASTER_SESSION(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendReqImpl((PendingPacket) data);
                        break;
                    case ACTION_REGISTER:
                        sessionManager.registerImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffImpl((Boolean) data);
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                }
            }

            @Override
            void autoAct(SessionManager sessionManager) {
                sessionManager.registerImpl();
            }
        },
        /**
         * The link is usable; entering this state flushes cachedRequests to the master through
         * sendCachedRequests.
         */
        SM_MASTER_SESSION_REGISTERED(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_KEEP_ALIVE:
                        sessionManager.keepAliveImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        sessionManager.sendReqImpl((PendingPacket) data);
                        break;
                    case ACTION_LOGOFF:
                        sessionManager.logoffImpl((Boolean) data);
                        break;
                    case ACTION_CHECK_CONNECTION:
                        sessionManager.checkConnectionImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        sessionManager.forceOpenImpl();
                        break;
                    case ACTION_CHECK_FAKE_CONNECTION:
                        sessionManager.checkFakeConnectionImpl();
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                }
            }

            @Override
            void autoAct(SessionManager sessionManager) {
                sessionManager.sendCachedRequests();
            }
        },
        /**
         * Only ACTION_LOGIN leaves this state. Every other action is ignored and triggers
         * notifyIgnoreActDueToLogoff at most once per TIME_LOGOFF_REPORT_INTERVAL.
         */
        SM_LOGOFF(null) {
            @Override
            void act(Action action, Object data, SessionManager sessionManager) {
                switch (action) {
                    case ACTION_LOGIN:
                        sessionManager.loginImpl();
                        break;
                    default:
                        DebugLogger.error(TAG, name() + " ignore " + action);
                        // 避免业务重复调用时频繁通知
                        long now = SystemClock.elapsedRealtime();
                        // lastLogoffReportTime starts at 0. A report made at now = 100000 ms
                        // blocks further reports until elapsed time passes 220000 ms.
                        if ((now - sessionManager.lastLogoffReportTime) > TIME_LOGOFF_REPORT_INTERVAL) {
                            sessionManager.lastLogoffReportTime = now;

                            LinkServiceBinder.getInstance().notifyIgnoreActDueToLogoff();
                        }
                }
            }
        };

        /**
         * The listener argument is discarded; every constant passes null.
         */
        State(RuntimeChangeListener runtimeChangeListener) {
        }

        /**
         * Empty default; every constant overrides act.
         */
        void act(Action action, Object data, SessionManager sessionManager) {
        }

        /**
         * No-op by default; only SM_OPEN_FAIL, SM_MASTER_SESSION and SM_MASTER_SESSION_REGISTERED
         * override it.
         */
        void autoAct(SessionManager sessionManager) {
        }
    }

    ;

    /**
     * Supplies server endpoints. It is set in init, and internalOpen and the failure path of
     * M_SESS_OPEN use it without a null check, so init must have run before any open.
     */
    private ServerSource serverProvider = null;

    /**
     * Reacts to connectivity broadcasts while logged in. A new network identity (type, mobile
     * subtype name or Wi-Fi BSSID) forces a reopen. An unchanged network still forces one while
     * the manager is idle or failed, up to the shared limit of 20 tries.
     */
    class NetChangeReceiver extends BroadcastReceiver {
        /**
         * -1 matches no real network type, so after a reset the next connected broadcast always
         * counts as a change.
         */
        private int lastNetType = -1;
        private String lastSubtypeName = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Power-save ignores connectivity changes completely and leaves the remembered network
            // untouched.
            if (ClientRuntime.isPowerSave()) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // With no account, the remembered network is forgotten; isLoggedIn also asks the
                // binder for a service token.
                if (!isLoggedIn()) {
                    lastNetType = -1;
                    lastSubtypeName = "";
                    return;
                }

                try {
                    ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();

                    DebugLogger.info(TAG, "NetChangeRecver, netInfo=" + info);

                    if (ActiveNetwork.isNetworkAvailable() && ActiveNetwork.isWifi()) {
                        DebugLogger.info(TAG, "WIFI info : " + CommonUtils.getWifiInfoString());
                    }

                    if (info != null && info.isConnected()) {
                        // 网络类型是否发生改变
                        boolean isChanged = false;
                        // On the same type, mobile compares subtype names, so an LTE-to-HSPA
                        // switch counts as a change. Other types compare the current Wi-Fi BSSID,
                        // so roaming between access points also counts.
                        if (lastNetType == info.getType()) {
                            if (lastNetType == ConnectivityManager.TYPE_MOBILE) {
                                isChanged = (lastSubtypeName == null || !lastSubtypeName.equals(info.getSubtypeName()));
                            } else {
                                isChanged = (lastSubtypeName == null || !lastSubtypeName.equals(CommonUtils.getWifiBssid()));
                            }
                        } else {
                            isChanged = true;
                        }

                        if (isChanged) {
                            // The new network is recorded only after the reopen. If power-save
                            // turns on meanwhile it stays unrecorded, and the next broadcast sees
                            // the change again.
                            if (!ClientRuntime.isPowerSave()) {
                                DebugLogger.info(TAG, "NetChangeRecver, net change need forceOpen");
                                TokenRefresher.getInstance().refresh();

                                forceOpen();

                                lastNetType = info.getType();
                                if (lastNetType == ConnectivityManager.TYPE_MOBILE) {
                                    lastSubtypeName = info.getSubtypeName();
                                } else {
                                    lastSubtypeName = CommonUtils.getWifiBssid();
                                }
                            }
                        } else {
                            if (!ClientRuntime.isPowerSave()) {
                                DebugLogger.info(TAG, "NetChangeRecver, openSMTryTimes=" + openTryCount + ", curState=" + state);
                                // Same network, but the link is idle or failed: retry. This shares
                                // openTryCount with autoOpenWhenOpenFail, so together they stop
                                // after 20 tries until keepAliveImpl resets the count.
                                if ((state == SessionManager.State.SM_NO_STATE || state == SessionManager.State.SM_OPEN_FAIL) && openTryCount < 20) {
                                    TokenRefresher.getInstance().refresh();

                                    forceOpen();
                                    openTryCount += 1;
                                }
                            }
                        }
                    } else {
                        // Disconnected: forget the network so that reconnecting counts as a
                        // change.
                        lastNetType = -1;
                        lastSubtypeName = "";
                    }

                } catch (Exception e) {
                    // Any failure while reading network info also forgets the network.
                    lastNetType = -1;
                    lastSubtypeName = "";
                    DebugLogger.error(TAG, "get netInfo fail " + e);
                }
            }
        }
    }

    /**
     * Drains cachedRequests in queue order, but only when the master is registered. Expired
     * entries fail with -1002, live ones go to the master's send action, and each visited entry is
     * removed. With no registered master the queue is left untouched.
     */
    private void sendCachedRequests() {
        DebugLogger.verbose(TAG, "sendCachedReq, curState=" + state);

        Session tmp = masterSession;
        if (tmp != null && tmp.isRegistered()) {
            DebugLogger.info(TAG, "sendCacheReq, isEmpty= " + cachedRequests.isEmpty());
            Iterator<PendingPacket> iterator = cachedRequests.iterator();
            while (iterator.hasNext()) {
                PendingPacket req = iterator.next();
                if (null == req) {
                    iterator.remove();
                    continue;
                }

                if (req.isReceiveTimedOut()) {
                    DebugLogger.info(TAG, "sendCacheReq req is cached timeout. "
                            + ",cmd=" + req.getCommand()
                            + ", seq=" + req.getSeqNo());

                    if (req.getListener() != null) {
                        req.getListener().onFailed(-1002, null);
                    }
                    iterator.remove();
                } else {
                    masterSession.state.act(Session.SessionAction.ACTION_SEND_REQUEST,
                            req, masterSession);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 延迟检查重发消息及超时等情况
     */
    private void scheduleSendQueueCheck() {
        // Replaces any pending check with one due in 2000 ms. The M_CHECK_REQUEST_TIMEOUT handler
        // calls this again, so the check repeats every 2 s until applyState removes it on entering
        // an idle, failed or logged-off state.
        sendMessage(M_CHECK_REQUEST_TIMEOUT, -1, -1, null, 2000, true);
    }

    final void postDeferredTask() {
        // A negative delay means postDelayedTask posts the ManagerResetTask immediately.
        postDelayedTask(new ManagerResetTask(this), -1);
    }

    /**
     * elapsedRealtime at the latest internalOpen; the statistics report connect time as now minus
     * this value.
     */
    private long openStartTime = 0;

    /**
     * 需要建立长连接 。。。
     */
    private void internalOpen() {
        DebugLogger.info(TAG, "internalOpen" +
                ", curState = " + state);
        openStartTime = SystemClock.elapsedRealtime();
        // 启动定时检查超时
        scheduleSendQueueCheck();

        // While connecting, or while holding an unregistered master, the attempt is left alone.
        // From the idle, failed or registered states, every old session is closed and a new round
        // starts.
        switch (state) {
            case SM_TRING_SESSION:
            case SM_MASTER_SESSION:
                break;
            case SM_NO_STATE:
            case SM_OPEN_FAIL:
            case SM_MASTER_SESSION_REGISTERED:
                // 确保这几个list是空的。
                ServerEndpoint[] endpoints = serverProvider.getEndpoints(false);

                clearAndCloseSessions(tryingSessions);
                clearAndCloseSessions(abandonedSessions);
                if (masterSession != null) {
                    masterSession.close();
                    masterSession = null;
                }

                // Creates one trying session per non-null endpoint and tells each to connect; they
                // race, and the first success wins in M_SESS_OPEN. If every endpoint is null the
                // list stays empty, but the state still becomes SM_TRING_SESSION.
                for (int i = 0; i < endpoints.length; i++) {
                    if (endpoints[i] == null) {
                        continue;
                    }

                    Session newSession = new Session(0, sessionCallback);
                    tryingSessions.add(newSession);
                    newSession.state.act(Session.SessionAction.ACTION_CONNECT,
                            endpoints[i], newSession);
                }

                setState(State.SM_TRING_SESSION);
                break;
            default:
                DebugLogger.error(TAG, "internalOpen wrong state = " + state);
                break;
        }
    }

    /**
     * Only reachable from SM_MASTER_SESSION_REGISTERED, so a heartbeat on a registered link also
     * resets the reopen budget.
     */
    private void keepAliveImpl() {
        DebugLogger.verbose(TAG, "keepAliveAImpl, curState=" + state);

        openTryCount = 0;

        Session priSess = masterSession;
        if (priSess != null) {
            priSess.state.act(Session.SessionAction.ACTION_KEEP_ALIVE,
                    null, priSess);
        }
    }

    /**
     * Asks the master to register using its own serverProfile. It does nothing when there is no
     * master or the master is already registered, so repeated calls add no extra requests.
     */
    private void registerImpl() {
        DebugLogger.verbose(TAG, "registerAImpl, curState=" + state);

        Session tmp = masterSession;
        if (tmp != null) {
            if (!tmp.isRegistered()) {
                tmp.state.act(Session.SessionAction.ACTION_REGISTER,
                        tmp.serverProfile, tmp);
            }
        }
    }

    /**
     * A logged-off manager first moves to SM_NO_STATE, which also notifies the binder, so the
     * checks below see an idle state. It then opens only with an account, a network, and an idle
     * or failed state.
     */
    private void loginImpl() {
        DebugLogger.verbose(TAG, "loginAImpl, curState=" + state);
        if (isLogoff()) {
            setState(State.SM_NO_STATE);
        }
        if (this.isLoggedIn()) {
            // 已经有票据
            if (!ActiveNetwork.isNetworkAvailable()) {
                DebugLogger.info(TAG, "loginAImpl, net not available.");
                return;
            }

            // 登录行为，只会在 SM_NO_STATE 和 SM_OPEN_FAIL 下调起。
            if (this.state != SessionManager.State.SM_NO_STATE
                    && this.state != SessionManager.State.SM_OPEN_FAIL) {
                DebugLogger.info(TAG, "loginAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
                return;
            }

            this.internalOpen();
        }
    }

    /**
     * Same guards as loginImpl but without leaving SM_LOGOFF. The state check means an open
     * already in progress is never restarted from here.
     */
    final void openImpl() {
        DebugLogger.verbose(TAG, "openAImpl, curState=" + state);
        if (!this.isLoggedIn()) {
            return; // 还未登录
        }
        if (!ActiveNetwork.isNetworkAvailable()) {
            DebugLogger.info(TAG, "openAImpl, net not available.");
            return;
        }

        if ((this.state != State.SM_NO_STATE && this.state != State.SM_OPEN_FAIL)) {
            DebugLogger.info(TAG, "openAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            return;
        }

        this.internalOpen();
    }

    /**
     * Schedules a ManagerResetTask with linear backoff: delay = (openTryCount + 1) * 3000 ms,
     * capped at 30000. For example, count 0 gives 3 s, 4 gives 15 s, and 9 or more gives 30 s.
     * Nothing is scheduled when offline or after 20 tries.
     */
    private void autoOpenWhenOpenFail() {
        DebugLogger.verbose(TAG, "autoOpenWhenOpenFail, curState=" + state
                + ", openSMTryTimes=" + openTryCount);

        if (ActiveNetwork.isNetworkAvailable() && openTryCount < 20) {
            int delayInterval = (openTryCount + 1) * 3000;
            if (delayInterval > 30 * 1000) {
                delayInterval = 30 * 1000;
            }

            postDelayedTask(new ManagerResetTask(this), delayInterval);
            openTryCount += 1;
        }
    }

    /**
     * Power-save suppresses automatic reopening after a failure.
     */
    private void autoOpenIfAllowed() {
        if (ClientRuntime.isPowerSave()) {
            DebugLogger.verbose(TAG, "autoOpenWhenOpenFail, but is powersave, cancel.");
            return;
        }

        autoOpenWhenOpenFail();
    }

    /**
     * Only dispatched in the registered state. It sends the master a keep-alive, like
     * keepAliveImpl, but does not reset openTryCount.
     */
    private void checkConnectionImpl() {
        DebugLogger.verbose(TAG, "checkConnAImpl, curState=" + state);
        Session tmp = masterSession;
        if (tmp != null) {
            tmp.state.act(Session.SessionAction.ACTION_KEEP_ALIVE,
                    null, tmp);
        }
    }

    /**
     * Only dispatched in the registered state; it sends a fast ping to the master using its
     * serverProfile.
     */
    private void checkFakeConnectionImpl() {
        DebugLogger.verbose(TAG, "checkFakeConnActionImpl, curState=" + state);
        Session tmp = masterSession;
        if (tmp != null) {
            tmp.state.act(Session.SessionAction.ACTION_FAST_PING,
                    tmp.serverProfile, tmp);
        }
    }

    /**
     * Reopens from any state except SM_LOGOFF, provided there is an account and a network. From
     * SM_MASTER_SESSION, internalOpen keeps the unregistered master, so only the wake lock and
     * timeout check take effect.
     */
    private void forceOpenImpl() {
        DebugLogger.verbose(TAG, "forceOpenAImpl, curState=" + state);
        if (!this.isLoggedIn()) {
            return; // 还未登录
        }

        if (!ActiveNetwork.isNetworkAvailable()) {
            DebugLogger.info(TAG, "forceOpenAImpl, net not available.");
            return;
        }

        // In the foreground, a partial wake lock is held for about 2 s while the reconnect starts.
        // An existing lock is kept, and its release message is pushed back to 2 s from now because
        // the earlier one is removed.
        if (!ClientRuntime.isBackground()) {
            try {
                Context appContext = AppContextHolder.getContext();
                if (appContext != null && wakeLock == null) {
                    DebugLogger.warn(TAG, "acquireWL");
                    PowerManager pm = (PowerManager) (appContext.getApplicationContext().getSystemService(
                            Context.POWER_SERVICE));
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KwaiLink");
                    wakeLock.acquire();
                }
            } catch (Exception e) {
                DebugLogger.error(TAG, "acquireWL exception " + e);
            }
            sendMessage(M_RELEASE_W_L, -1, -1, null, 2000, true);// 唤醒2秒
        }

        // The trying sessions are closed through interruptedSessions, which is left empty.
        // SM_NO_STATE then makes internalOpen below clear tryingSessions and start a fresh round.
        if (state == State.SM_TRING_SESSION) {
            interruptedSessions.clear();
            interruptedSessions.addAll(tryingSessions);

            clearAndCloseSessions(interruptedSessions);

            setState(State.SM_NO_STATE);
        }

        internalOpen();
    }

    /**
     * Every false result also asks the binder to fetch a service token, so repeated checks while
     * logged out repeat that request.
     */
    private boolean isLoggedIn() {
        AccountManager acm = AccountManager.getInstance();
        if (!acm.isLoggedIn()) {
            DebugLogger.warn(TAG, "getST, curState=" + state);
            LinkServiceBinder.getInstance().notifyGetServiceToken();
            return false;
        }

        return true;
    }

    /**
     * Created lazily under the class lock; the private constructor posts a ManagerStartTask to the
     * handler.
     */
    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    /**
     * 私有的默认构造子，保证外部不能通过构造器来实例化
     */
    private SessionManager() {
        super(TAG, 0, false);

        postDelayedTask(new ManagerStartTask(this), -1);
    }

    /**
     * 初始化。
     */
    final void init() {
        // 初始化时刷新票据!
        TokenRefresher.getInstance().refresh();
        // Sets serverProvider before any open can use it. It then hooks the heartbeat alarm, the
        // runtime listener, the connectivity receiver and the account listener.
        serverProvider = ServerProvider.getInstance();
        HeartbeatAlarm.addSession(this);

        ClientRuntime.addListener(stateListener);

        // 注册网络状态变化检测
        netChangeReceiver = new NetChangeReceiver();
        IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        SystemUtils.registerReceiverSafely(AppContextHolder.getContext(), netChangeReceiver, netFilter);

        AccountManager.setAccountListener(accountListener);
        AccountManager.getInstance();
    }

    /**
     * Null packets are dropped; any other packet is wrapped in a RemovePendingTask and posted
     * without delay.
     */
    public void sendPacket(PacketData data) {
        if (data == null) {
            return;
        }
        postDelayedTask(new RemovePendingTask(this, data), 0);
    }

    /**
     * When offline, the check is posted 3 s later instead of being dropped. It acts only in the
     * registered state, and triggers an open in the idle or failed states.
     */
    public void checkConnection() {
        if (ActiveNetwork.isNetworkAvailable()) {
            DebugLogger.info(TAG, "checkConnection start, curState=" + state);
            postAction(Action.ACTION_CHECK_CONNECTION, null, -1);
        } else {
            DebugLogger.info(TAG, "checkConnection net not available, delay 3s , curState=" + state);
            postAction(Action.ACTION_CHECK_CONNECTION, null, 3 * 1000);
        }
    }

    /**
     * When offline nothing is posted; the action only has an effect in
     * SM_MASTER_SESSION_REGISTERED.
     */
    public void checkFakeConnection() {
        if (ActiveNetwork.isNetworkAvailable()) {
            DebugLogger.info(TAG, "checkFakeConnection start, curState=" + state);
            postAction(Action.ACTION_CHECK_FAKE_CONNECTION, null, -1);
        }
    }

    /**
     * Every state except SM_LOGOFF handles this action with forceOpenImpl.
     */
    public void forceOpen() {
        postAction(Action.ACTION_FORCE_OPEN, null, -1);
    }

    public Pair<String, Integer> getServerAddress() {
        return serverAddress;
    }

    /**
     * Maps the state to 0 (idle, failed or logged off), 1 (connecting or unregistered master) or 2
     * (registered).
     */
    public int getLinkState() {
        return stateToCode(state);
    }

    public boolean isLogoff() {
        return State.SM_LOGOFF == state;
    }

    /**
     * Passes true, so logoffImpl unregisters from the server first when possible. Token errors
     * from the server log off with false instead.
     */
    public void logoff() {
        postAction(Action.ACTION_LOGOFF, true, -1);
    }

    /**
     * Dropped in power-save mode. Otherwise a keep-alive action is posted; in the idle or failed
     * states that action opens the link instead.
     */
    public void onKeepAliveAlarm() {
        if(ClientRuntime.isPowerSave()){
            return;
        }

        DebugLogger.warn(TAG, "onAlarmArrived");
        postAction(Action.ACTION_KEEP_ALIVE, null, -1);
    }

    /**
     * 10025 means the service token is no longer valid; 10028 means the account was logged in
     * elsewhere and has to log in again.
     */
    void handleServerError(int errorCode, String errorMsg) {
        // Every code other than 10028 is treated as an invalid token, not only 10025.
        if (errorCode == 10028) {
            onRelogin(errorCode, errorMsg);
        } else {
            onInvalidSt();
        }
    }

    /**
     * Drops the master session (or the ones still trying) and opens again.
     */
    void resetSession() {
        // Both tasks are posted without delay, so the handler runs the reset task before the open
        // action.
        postDelayedTask(new MasterSessionResetTask(this), -1);
        postAction(Action.ACTION_OPEN, null, -1);
    }

    void onInvalidSt() {
        DebugLogger.info(TAG, "onInvalidST");
        // Posted as a message so that logoff runs on the handler. A still-queued M_INVALID_ST is
        // replaced, so a burst of calls collapses into one.
        sendMessage(M_INVALID_ST, -1, -1, null, -1, true);
    }

    /**
     * stateListener and accountListener are registered in init; sessionCallback is passed to every
     * Session this class creates.
     */
    private ClientRuntime.Listener stateListener = new RuntimeChangeListener(this);

    private Session.SessionCallback sessionCallback = new SessionEventRelay(this);

    private AccountManager.AccountListener accountListener = new TokenListener(this);

    /**
     * Assigned only inside applyState, so the binder hears about every change.
     */
    State state = State.SM_NO_STATE;

    // 建立中的sess
    final List<Session> tryingSessions = new ArrayList<Session>();

    /**
     * Sessions that lost a connect race. Each is closed and removed when its own M_SESS_OPEN
     * arrives, or all are cleared by a new open or by logoff.
     */
    private final List<Session> abandonedSessions = new ArrayList<Session>();

    /**
     * Trying sessions cut off by forceOpenImpl. onMessage closes any opening session still found
     * here.
     */
    final List<Session> interruptedSessions = new ArrayList<Session>();

    /**
     * The session that won the connect race. It is null when idle, failed or logged off, and is
     * set only when M_SESS_OPEN reports success.
     */
    Session masterSession;

    /**
     * Ack-required packets that arrived before the master was registered. Filled by sendReqImpl,
     * drained by sendCachedRequests or by the timeout check, and cleared without callbacks on
     * logoff.
     */
    final ConcurrentLinkedQueue<PendingPacket> cachedRequests = new ConcurrentLinkedQueue<PendingPacket>();

    /**
     * elapsedRealtime of the last ignored-action notice while logged off; starts at 0.
     */
    private long lastLogoffReportTime;

    void setState(State newState) {
        DebugLogger.info(TAG, "setState curState=" + state + ", newState=" + newState);
        applyState(newState);
    }

    /**
     * A null state maps to 0, the same as idle.
     */
    private int stateToCode(State state) {
        int status = 0;

        if (state != null) {
            switch (state) {
                case SM_NO_STATE:
                case SM_LOGOFF:
                    status = 0;
                    break;
                case SM_TRING_SESSION:
                case SM_MASTER_SESSION:
                    status = 1;
                    break;
                case SM_OPEN_FAIL:
                    status = 0;
                    break;
                case SM_MASTER_SESSION_REGISTERED:
                    status = 2;
                    break;
            }
        }

        return status;
    }

    /**
     * The field is updated first so that listeners and autoAct see the new state. The repeating
     * timeout check is cancelled in inactive states, and serverAddress follows the registered
     * master. autoAct runs last because it may send requests or start registration.
     */
    private void applyState(State newState) {
        State oldState = state;
        state = newState;
        // 状态变化通知
        LinkServiceBinder binder = LinkServiceBinder.getInstance();
        binder.notifyConnStateChanged(stateToCode(oldState), stateToCode(state));
        // 如果登出或未登录或打开失败，则清除超时检查消息
        if (state == State.SM_OPEN_FAIL || state == State.SM_NO_STATE || state == State.SM_LOGOFF) {
            // Stops the repeating 2 s check; internalOpen starts it again.
            handler.removeMessages(M_CHECK_REQUEST_TIMEOUT);
        }
        if (state == State.SM_MASTER_SESSION_REGISTERED && null != masterSession) {
            serverAddress = masterSession.lastConnectAddress;
        } else {
            serverAddress = null;
        }
        // 新状态的自动动作
        state.autoAct(this);
    }

    /**
     * Reaching SM_MASTER_SESSION broadcasts the open duration and records a connect try. Falling
     * to SM_OPEN_FAIL or SM_NO_STATE records a failure.
     */
    private void setStateWithStatistics(SessionManager.State newState) {
        DebugLogger.info(TAG, "setStateWithStatistics curState=" + state + ", newState=" + newState);

        if (newState == SessionManager.State.SM_MASTER_SESSION) {
            MonitorDispatcher.broadcastState((int) Math.abs(SystemClock.elapsedRealtime() - openStartTime));
            updateLinkStatistics(LS_CONNTRY, 0);
        } else if (newState == SessionManager.State.SM_OPEN_FAIL || newState == SessionManager.State.SM_NO_STATE) {
            updateLinkStatistics(LS_CONNFAIL, 0);
        }

        applyState(newState);
    }

    /**
     * Link statistics phases; linkStatus holds the last recorded phase and returns to LS_IDLE
     * after each report.
     */
    private static final int LS_IDLE = -1;

    private static final int LS_CONNTRY = 1;

    private static final int LS_CONNSUCC = 0;

    private static final int LS_CONNFAIL = 2;

    private int linkStatus = LS_IDLE;

    /**
     * Success is reported at once. Failure is reported at once, but only while a network is
     * available. A try is reported only when it is the second try in a row.
     */
    private void updateLinkStatistics(int status, int errorCode) {
        DebugLogger.info(TAG, "setLinkStatisticsStatus, newStatus=" + status + ", errorCode=" + errorCode);
        int time = 0;
        if (status == LS_CONNSUCC) {
            time = (int) Math.abs(SystemClock.elapsedRealtime() - openStartTime);

            // 上报连接成功状态
            MonitorDispatcher.broadcastEvent(AppContextHolder.getClientIp(),
                    null,
                    0,
                    "KwaiLink.Session",
                    0,
                    time,
                    0l,
                    ActiveNetwork.getNetworkType(),
                    ActiveNetwork.getNetworkName());
            linkStatus = LS_IDLE;
        } else if (status == LS_CONNFAIL) {
            // 不正常的失败
            if (ActiveNetwork.isNetworkAvailable()) {
                time = (int) Math.abs(SystemClock.elapsedRealtime() - openStartTime);
                // 上报连接失败状态
                MonitorDispatcher.broadcastEvent(AppContextHolder.getClientIp(),
                        null,
                        0,
                        "KwaiLink.Session",
                        2,
                        time,
                        0l,
                        ActiveNetwork.getNetworkType(),
                        ActiveNetwork.getNetworkName());
            }

            linkStatus = LS_IDLE;
        } else if (status == LS_CONNTRY) {
            // The first LS_CONNTRY only arms linkStatus. A second one in a row reports the error
            // code if it is above 10000 (for example 10001), otherwise 1 (for example 500), and
            // then resets linkStatus.
            if (linkStatus == status) {
                // 上一次也是连接中
                int state = errorCode > 10000 ? errorCode : 1;
                time = (int) Math.abs(SystemClock.elapsedRealtime() - openStartTime);
                // 上报连接状态
                MonitorDispatcher.broadcastEvent(AppContextHolder.getClientIp(),
                        null,
                        0,
                        "KwaiLink.Session",
                        state,
                        time,
                        0l,
                        ActiveNetwork.getNetworkType(),
                        ActiveNetwork.getNetworkName());
                linkStatus = LS_IDLE;
            } else {
                linkStatus = status;
            }
        }
    }

    /**
     * Address of the registered master's last connection, null in every other state; volatile so
     * getServerAddress on another thread sees the latest value.
     */
    private volatile Pair<String, Integer> serverAddress;

    /**
     * Closes each session, then empties the list. If a close throws, the remaining sessions are
     * skipped and the list is left unchanged; the error is only logged.
     */
    void clearAndCloseSessions(List<Session> sessions) {
        try {
            for (Session session : sessions) {
                session.close();
            }
            sessions.clear();
        } catch (Throwable ex) {
            DebugLogger.warn(TAG, "clearAndCloseSessionList exception");
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case M_SESS_OPEN: {
                Session session = (Session) msg.obj;
                boolean isSucc = msg.arg1 == 1;
                DebugLogger.warn(TAG, "M_SESS_OPEN isSucc=" + isSucc);
                int serverEcode = msg.arg2;

                // A session already dropped by an earlier race is closed whatever its result, and
                // is never promoted.
                boolean isAban = false;
                for (Session sess : abandonedSessions) {
                    if (session == sess) {
                        isAban = true;
                        break;
                    }
                }

                if (isAban) {
                    DebugLogger.warn(TAG, "sess is Abandon");
                    abandonedSessions.remove(session);
                    session.close();
                    break;
                }

                // 是interruptedSess?
                boolean isInterrupted = false;
                for (Session interruptedSession : interruptedSessions) {
                    if (session == interruptedSession) {
                        isInterrupted = true;
                        break;
                    }
                }
                if (isInterrupted) {
                    DebugLogger.warn(TAG, "sess is Interrupted");
                    interruptedSessions.remove(session);
                    session.close();
                    break;
                }

                // 新建立的 session 或 master session
                if (isSucc && !(isTrying(session) || (session == masterSession))) {
                    session.close();
                    DebugLogger.error(TAG, "M_SESS_OPEN is unknown sess");
                    break;
                }

                // 建立成功
                if (isSucc) {
                    // Reachable when masterSession is also null, because null == masterSession
                    // passes the check above.
                    if (session == null) {
                        DebugLogger.verbose(TAG, "updateSess, but sess is null. return.");
                        return;
                    }

                    DebugLogger.verbose(TAG, "updateSess, curState=" + state);

                    // First success in the idle, failed or trying state: the session becomes
                    // master, and all other trying sessions move to abandonedSessions. Its server
                    // is saved for the next open, and entering SM_MASTER_SESSION starts
                    // registration through autoAct.
                    switch (state) {
                        case SM_NO_STATE:
                        case SM_OPEN_FAIL:
                        case SM_TRING_SESSION: {
                            // first master session
                            masterSession = session;

                            // 1: master
                            masterSession.setFlag(1);

                            tryingSessions.remove(session);
                            for (Iterator<Session> iterator = tryingSessions.iterator(); iterator.hasNext(); ) {
                                Session nextSession = iterator.next();

                                iterator.remove();
                                // 2: abandoned
                                nextSession.setFlag(2);
                                abandonedSessions.add(nextSession);

                                if (nextSession.serverProfile != null) {
                                    DebugLogger.warn(TAG, "abandonAllSess, sp=" + nextSession.serverProfile + ", SN=" + nextSession.sessionNo);
                                } else {
                                    DebugLogger.warn(TAG, "abandonAllSess, sp=null, SN=" + nextSession.sessionNo);
                                }
                            }
                            // 保存当前可用服务器的地址，待下次建链调用
                            if (serverProvider != null) {
                                serverProvider.saveRecentServer(session.serverProfile);
                            }
                            setStateWithStatistics(State.SM_MASTER_SESSION);
                            break;
                        }
                        // In SM_MASTER_SESSION the session is adopted only if there is no master
                        // yet, and registration is then requested. A success arriving in the
                        // registered state matches no case and does nothing.
                        case SM_MASTER_SESSION: {
                            if (masterSession == null) {
                                // 尚无 master session
                                masterSession = session;
                                masterSession.setFlag(1);
                                if (serverProvider != null) {
                                    serverProvider.saveRecentServer(session.serverProfile);
                                }
                                setStateWithStatistics(State.SM_MASTER_SESSION);
                            }
                            registerImpl();
                            break;
                        }
                    }
                } else {
                    // 失败处理。
                    // 是否为 master sess
                    if (session == masterSession) {
                        DebugLogger.warn(TAG, "M_SESS_OPEN is Master, curState=" + state);
                        masterSession.close();
                        masterSession = null;
                        setStateWithStatistics(State.SM_OPEN_FAIL);
                    } else if (isTrying(session)) {
                        DebugLogger.warn(TAG, "M_SESS_OPEN is Trying, curState=" + state);

                        String info = "getNextSP , SN=" + session.sessionNo
                                + ", tring.size=" + tryingSessions.size();
                        DebugLogger.info(TAG, info);

                        // 当前的 tring sess。
                        ServerEndpoint[] sps = serverProvider.getNextEndpoint(
                                session.serverProfile, serverEcode);
                        session.close();

                        Iterator<Session> iterator = tryingSessions.iterator();
                        while (iterator.hasNext()) {
                            Session trying = iterator.next();
                            if (session == trying) {
                                iterator.remove();
                            }
                        }

                        // No more endpoints: the link fails only when no sibling attempt is still
                        // running. With 3 trying sessions, the first two failures keep
                        // SM_TRING_SESSION and the third moves to SM_OPEN_FAIL.
                        if (sps == null) {
                            info = "tring.size=" + tryingSessions.size();
                            DebugLogger.info(TAG, info);
                            // 所有的服务器连接都连完了。
                            if (tryingSessions.isEmpty()) {
                                setStateWithStatistics(State.SM_OPEN_FAIL);
                            }
                        } else {
                            for (int i = 0; i < sps.length; i++) {
                                if (sps[i] == null) {
                                    continue;
                                }
                                // Replacements join tryingSessions and connect like the first ones.
                                Session retry = new Session(0, sessionCallback);
                                tryingSessions.add(retry);
                                retry.connect(sps[i]);
                            }
                        }
                    } else {
                        session.close();
                        DebugLogger.error(TAG, "M_SESS_OPEN is unknown sess");
                    }
                }
            }
            break;
            case M_SESS_REGISTER: {
                boolean isSucc = msg.arg1 == 1;
                DebugLogger.warn(TAG, "M_SESS_REGISTER isSucc=" + isSucc);
                // Success records the connect time and enters the registered state, which flushes
                // the cached requests. Failure counts as a connect try, with the server code from
                // arg2.
                if (isSucc) {
                    updateLinkStatistics(LS_CONNSUCC, 0);
                    setState(State.SM_MASTER_SESSION_REGISTERED);
                } else {
                    updateLinkStatistics(LS_CONNTRY, msg.arg2);
                }

                break;
            }
            case M_SESS_DISCONNECT: {
                Session session = (Session) msg.obj;
                DebugLogger.warn(TAG, "M_SESS_DISCONNECT");
                // Only the master's disconnect matters; other sessions are ignored here. The link
                // goes idle, and a backoff reopen is scheduled unless power-save is on.
                if (masterSession != null && session == masterSession) {
                    DebugLogger.warn(TAG, "master disconn, need open");
                    session.close();
                    masterSession = null;
                    setState(State.SM_NO_STATE);
                    if (ClientRuntime.isPowerSave()) {
                        DebugLogger.verbose(TAG, "autoOpenWhenMasterDisconnect, but is powersave, cancel.");
                        return;
                    }

                    autoOpenWhenOpenFail();
                }
                break;
            }
            // 检查包超时回调
            case M_CHECK_REQUEST_TIMEOUT:
                if (!cachedRequests.isEmpty()) {
                    DebugLogger.info(TAG, "checkSendQueueReqTT");
                }
                // 缓存的消息超时检查及回调
                Iterator<PendingPacket> iterator = cachedRequests.iterator();
                while (iterator.hasNext()) {
                    PendingPacket req = iterator.next();
                    if (null == req) {
                        iterator.remove();
                        continue;
                    }

                    // Timed-out cached requests fail with -1002. One that has not timed out yet
                    // stays cached until the master registers.
                    if (req.isReceiveTimedOut()) {
                        // 包超时检查
                        if (req.getListener() != null) {
                            req.getListener().onFailed(-1002, null);
                        }
                        iterator.remove();
                    }
                }
                // 发送后超时检查及回调
                if (null != masterSession) {
                    masterSession.checkRequestTimeout();
                } else if (null != tryingSessions && !tryingSessions.isEmpty()) {
                    for (Session session : tryingSessions) {
                        if (null != session) {
                            session.checkRequestTimeout();
                        }
                    }
                }
                // 再次启动
                scheduleSendQueueCheck();
                break;
            case M_RELEASE_W_L: {
                DebugLogger.warn(TAG, "M_RELEASE_W_L");
                try {
                    // The field is cleared even if release throws, so forceOpenImpl can take a
                    // fresh lock next time.
                    if (wakeLock != null) {
                        DebugLogger.warn(TAG, "releaseWL");
                        wakeLock.release();
                        wakeLock = null;
                    }
                } catch (Exception e) {
                    DebugLogger.error(TAG, "releaseWL exception " + e);
                    wakeLock = null;
                }
                break;
            }
            case M_INVALID_ST:
                DebugLogger.warn(TAG, "M_INVALID_ST, curState=" + state);
                // Dispatched directly, since this already runs on the handler; false skips server
                // unregistration. In SM_LOGOFF the action is only reported as ignored.
                dispatchAction(Action.ACTION_LOGOFF, false);
                // 票据无效 登出
                LinkServiceBinder.getInstance().notifyInvalidServiceToken();
                break;
            // onRelogin puts the server code in arg1 and the message text in obj.
            case M_RELOGIN:
                DebugLogger.warn(TAG, "M_RELOGIN, curState=" + state);
                dispatchAction(Action.ACTION_LOGOFF, false);
                LinkServiceBinder.getInstance().notifyRelogin(msg.arg1, (String) msg.obj);
                break;
            case M_INVALID_PACKET:
                DebugLogger.warn(TAG, "M_INVALID_PACKET, curState=" + state);
                LinkServiceBinder.getInstance().notifyInvalidPacket();
                break;
        }
    }

    /**
     * Stores the tokens, then posts a keep-alive action, which opens the link instead when the
     * state is idle or failed.
     */
    public void updatePushTokens(List<PushTokenInfo> list) {
        AlarmConfig.setPushTokens(list);
        postAction(Action.ACTION_KEEP_ALIVE, null, -1);
    }

    /**
     * A packet with an empty command is dropped without calling the listener. Otherwise it gets
     * the next sequence number and is wrapped with both timeouts and the kEncryptionSessionKey
     * flag. Its encoded size is reported to the monitor, and it is posted as a send action.
     */
    public void sendData(PacketData data, int sendTimeOut, int receiveTime, PacketResultListener listener, boolean isAckRequired) {
        if (TextUtils.isEmpty(data.getCommand())) {
            DebugLogger.verbose(TAG, "sendData but cmd is null.");
            return;
        }
        data.setSeqNo(AppContextHolder.nextSeqNo());
        PendingPacket packet = new PendingPacket(data, listener, false, (byte) ImBasic.PacketHeader.kEncryptionSessionKey, isAckRequired);
        packet.setSendTimeout(sendTimeOut);
        packet.setReceiveTimeout(receiveTime);
        packet.markReceived();
        DebugLogger.verbose(TAG, "sendData ," + "cmd =" + data.getCommand() + ",seq=" + data.getSeqNo() + ",len=" + (data.getData() != null ? data.getData().length : 0));

        MonitorDispatcher.broadcastPacket(data, packet.encode().length, true);
        postAction(Action.ACTION_SEND_REQUEST, packet, -1);
    }

    /**
     * The heartbeat alarm is started even without an account; only a non-null account sets the
     * user id and posts ACTION_LOGIN.
     */
    void loginWithAccount(boolean local, AccountInfo accountInfo) {
        HeartbeatAlarm.start();

        if (local) {
            DebugLogger.verbose(TAG, "login localLoaded");
        } else {
            DebugLogger.verbose(TAG, "login");
        }

        if (accountInfo != null) {
            // 设置UserId
            AppContextHolder.setUserId(accountInfo.getUserId());
            postAction(Action.ACTION_LOGIN, null, -1);
        } else {
            DebugLogger.verbose(TAG, "login current account is null");
        }
    }

    void onRelogin(int resCode, String resStr) {
        DebugLogger.info(TAG, "onRelogin reasonCode=" + resCode + ", reasonMsg=" + resStr);
        sendMessage(M_RELOGIN, resCode, -1, resStr, -1, true);
    }

    /**
     * The action runs later on the handler inside an ActionRunnable; a delay of zero or less posts
     * it at once.
     */
    private void postAction(Action action, Object obj, long delay) {
        ActionRunnable runnable = new ActionRunnable(this, action, obj);
        postDelayedTask(runnable, delay);
    }

    /**
     * Runs synchronously on the caller's thread against the current state; onMessage calls it from
     * the handler.
     */
    private void dispatchAction(Action action, Object obj) {
        state.act(action, obj, this);
    }

    /**
     * Non-positive delays, such as the -1 and 0 used in this class, post immediately.
     */
    private void postDelayedTask(Runnable runnable, long delay) {
        if (delay > 0) {
            handler.postDelayed(runnable, delay);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * With cleanFormerMsg, queued messages with the same code are removed first, so only the
     * newest one is delivered.
     */
    final void sendMessage(int cmdType, int arg1, int arg2, Object obj, long delay, boolean cleanFormerMsg) {
        if (cleanFormerMsg) {
            handler.removeMessages(cmdType);
        }

        Message msg = handler.obtainMessage();
        msg.what = cmdType;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Compares by reference, like the abandoned and interrupted scans in onMessage.
     */
    private boolean isTrying(Session sess) {
        boolean ret = false;
        for (Session session : tryingSessions) {
            if (sess == session) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Sends directly only over a registered master. Otherwise ack-required packets wait in
     * cachedRequests, where they are sent on registration or expire with -1002. Other packets fail
     * at once with -1004.
     */
    private void sendReqImpl(PendingPacket req) {
        DebugLogger.verbose(TAG, "sendReqAImpl, curState=" + state);
        if (req == null) {
            DebugLogger.verbose(TAG, "sendReqAImpl but req is null.");
            return;
        }

        if (masterSession != null && masterSession.isRegistered()) {
            DebugLogger.verbose(TAG, "send data to sess, seq=" + req.getSeqNo());
            masterSession.state.act(Session.SessionAction.ACTION_SEND_REQUEST,
                    req, masterSession);
        } else {
            if (req.isAckRequired()) {
                // 发送状态无效
                DebugLogger.verbose(TAG, "add in cache, seq=" + req.getSeqNo());
                cachedRequests.add(req);
            } else {
                if (req.getListener() != null) {
                    req.getListener().onFailed(-1004, null);
                }
            }
        }
    }


    /**
     * With true, a network and a registered master, it sends unregister and blocks the handler
     * thread for 2 s whatever the result. It then clears the account, the monitor counters, the
     * cached requests and every session, and ends in SM_LOGOFF.
     */
    private void logoffImpl(boolean isAccountRemv) {
        DebugLogger.verbose(TAG, "logoffAImpl, curState=" + state + ", needUnregister=" + isAccountRemv);
        if (isAccountRemv) {
            if (ActiveNetwork.isNetworkAvailable()) {
                if (masterSession != null && masterSession.isRegistered()) {
                    masterSession.state.act(Session.SessionAction.ACTION_UNREGISTER,
                            null, masterSession);
                    try {
                        // 等2S给服务器解注册，即使解注册失败也只能如此
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) { /* Don't care */
                    }
                }
            }
        }
        // 退出登录。。。
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.clearAccount();
        // 状态流量统计还原
        MonitorDispatcher.broadcastReset();
        cachedRequests.clear();
        clearAndCloseSessions(tryingSessions);
        clearAndCloseSessions(abandonedSessions);
        clearAndCloseSessions(interruptedSessions);
        if (null != masterSession) {
            masterSession.close();
            masterSession = null;
        }

        // Entering SM_LOGOFF cancels the timeout check and reports link code 0.
        setState(State.SM_LOGOFF);
    }
}
