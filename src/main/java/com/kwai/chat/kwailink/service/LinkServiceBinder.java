/*
 * Serves as the Binder object that client apps call across processes to log in, send packets,
 * register listeners and query link state, mostly by passing each call on to the account, session,
 * config and monitoring singletons. One instance is kept for the whole process through getInstance
 * until destroy clears it. The session layer raises link events through the notify methods, which
 * post messages to a CallbackThread created on first use. That worker hands each message to every
 * registered LinkEventCallback and, when none of them accepts it, sends an explicit broadcast
 * Intent instead. destroy has to be the last call: after it no worker is created, so later
 * notifications are dropped.
 */
package com.kwai.chat.kwailink.service;

import android.content.Intent;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import app.task.MessageWorker;
import app.ui.resids.CommonUtils;
import app.kwailink.aidl.LinkEventCallback;
import app.kwailink.aidl.PacketReceiveCallback;
import app.kwailink.aidl.PushNotifierCallback;
import app.kwailink.aidl.SendPacketCallback;
import app.account.AccountManager;
import app.netstats.MonitorDispatcher;

import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.config.ServerTimeSync;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.session.PacketDispatcher;
import com.kwai.chat.kwailink.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class LinkServiceBinder extends IService.Stub
{


    /**
     * Volatile so the unlocked first check in getInstance sees a fully built binder; destroy sets
     * it back to null, so the next getInstance builds a new binder.
     */
    private static volatile LinkServiceBinder instance = null;

    /**
     * Listeners registered by client processes, tracked across Binder calls by RemoteCallbackList.
     * Both setLinkEventCallBack and dispatchMessage lock on this list before touching it.
     */
    private final RemoteCallbackList<LinkEventCallback> callbacks =
            new RemoteCallbackList<LinkEventCallback>();

    /**
     * Worker that delivers link events, created on first use by getCallbackThread and quit by
     * destroy; it is read and written only while holding this object's lock.
     */
    private CallbackThread callbackThread;

    /**
     * Set once by destroy; after that, getCallbackThread never creates the worker again.
     */
    private volatile boolean released = false;

    private LinkServiceBinder()
    {
        super();
    }


    public static final LinkServiceBinder getInstance()
    {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating a binder.
        if (instance == null)
        {
            synchronized (LinkServiceBinder.class)
            {
                if (instance == null)
                {
                    instance = new LinkServiceBinder();
                }
            }
        }

        return instance;
    }


    /**
     * Returns the worker, creating it on the first call, and returns null after destroy. The
     * notify methods call this several times per event while already holding the same lock, so
     * every call within one notify returns the same object.
     */
    private CallbackThread getCallbackThread()
    {
        synchronized (this)
        {
            if (!released && this.callbackThread == null)
            {
                this.callbackThread = new CallbackThread();
            }

            return this.callbackThread;
        }
    }


    @Override
    public void init(String userId, String serviceToken, String securityKey)
    {
        // Stores the credentials first, so getAccountUserId below reports the user who just logged
        // in.
        AccountManager.getInstance().login(userId, serviceToken, securityKey);

        // The device identifier goes to monitoring only as a SHA-1 hex digest of the IMEI.
        MonitorDispatcher.broadcastInit(
                AppContextHolder.getClientAppInfo().getAppId(),
                AppContextHolder.getClientAppInfo().getAppReleaseChannel(),
                CommonUtils.sha1Hex(CommonUtils.getImei(AppContextHolder.getContext())),
                AccountManager.getInstance().getAccountUserId(),
                AppContextHolder.getClientAppInfo().getAppVersionName(),
                AppContextHolder.getMonitorUrl());

        DebugLogger.info("KLSBinder", "init uid=" + userId);
    }


    public void initWithAppId(String userId, String serviceToken, String securityKey, int appId)
    {
        AccountManager.getInstance().login(userId, serviceToken, securityKey);

        MonitorDispatcher.broadcastInit(
                AppContextHolder.getClientAppInfo().getAppId(),
                AppContextHolder.getClientAppInfo().getAppReleaseChannel(),
                CommonUtils.sha1Hex(CommonUtils.getImei(AppContextHolder.getContext())),
                AccountManager.getInstance().getAccountUserId(),
                AppContextHolder.getClientAppInfo().getAppVersionName(),
                AppContextHolder.getMonitorUrl());

        // Stored after broadcastInit, so the monitoring init above still carries the app id that
        // was held before this call.
        AppContextHolder.getClientAppInfo().setAppId(appId);
        DebugLogger.info("KLSBinder", "initWithAppId uid=" + userId);
    }


    @Override
    public void logoff()
    {
        SessionManager.getInstance().logoff();
        DebugLogger.info("KLSBinder", "logoff");
    }


    @Override
    public void resetKwaiLink()
    {
        // Logs off the session before clearing config and telling monitoring to reset; switchUser
        // runs this same sequence when the user changes.
        SessionManager.getInstance().logoff();
        DebugLogger.info("KLSBinder", "logoff");
        ConfigManager.getInstance().reset();
        MonitorDispatcher.broadcastReset();
        DebugLogger.info("KLSBinder", "resetKwaiLink");
    }


    @Override
    public void dumpLinkHeap(String filename)
    {
        try
        {
            // Writes an hprof heap dump to filename; any failure, such as a path that cannot be
            // written, is only logged.
            Debug.dumpHprofData(filename);
        } catch (final Exception e)
        {
            DebugLogger.error("KLSBinder", e.toString());
        }
    }


    public void switchUser(String userId, KwaiLinkDefaultServerInfo defaultServerInfo)
    {
        try
        {
            // Does nothing when ConfigManager already holds this userId. Otherwise the old
            // session, config and monitoring state are reset first, and the new user id and
            // default server info are then written into the cleared config.
            if (!ConfigManager.getInstance().isSameUser(userId))
            {
                SessionManager.getInstance().logoff();
                DebugLogger.info("KLSBinder", "logoff");
                ConfigManager.getInstance().reset();
                MonitorDispatcher.broadcastReset();
                DebugLogger.info("KLSBinder", "resetKwaiLink");

                // AppContextHolder keeps a numeric user id parsed from userId, with 0 as the
                // default, while ConfigManager keeps the string form.
                AppContextHolder.setUserId(CommonUtils.parseLongOr(userId, 0));
                ConfigManager.getInstance().setUserId(userId);

                ConfigManager.getInstance().setDefaultServerInfo(defaultServerInfo);
            }
        } catch (Exception e) {

        }

    }


    @Override
    public int getKwaiLinkConnectState()
    {
        return SessionManager.getInstance().getLinkState();
    }


    @Override
    public void setLinkEventCallBack(LinkEventCallback callback)
    {
        synchronized (this.callbacks)
        {
            this.callbacks.register(callback);
        }

        DebugLogger.info("KLSBinder", "setLECB callback=" + callback);

        // Sends the current state with -1 as the old state, so a new listener learns the link
        // state at once instead of waiting for the next change. dispatchMessage delivers this to
        // every registered listener, not only to the new one.
        notifyConnStateChanged(-1, SessionManager.getInstance().getLinkState());
    }


    @Override
    public void setPushNotifierCallBack(PushNotifierCallback callback)
    {
        PacketDispatcher.getInstance().registerPushCallback(callback);
        DebugLogger.info("KLSBinder", "setPNCB callback=" + callback);
    }


    @Override
    public void setPacketReceiveCallBack(PacketReceiveCallback callback)
    {
        PacketDispatcher.getInstance().registerPacketCallback(callback);
        DebugLogger.info("KLSBinder", "setPRCB callback=" + callback);
    }


    @Override
    public void send(PacketData packet, int packetSeq, int timeoutMs,
                         SendPacketCallback callback, boolean ignoreLoginStatus)
    {
        SessionCallbackForwarder cb = null;
        // With no client callback, sendData receives null instead of a forwarder.
        if (callback != null)
        {
            cb = new SessionCallbackForwarder(this, callback);
        }
        SessionManager.getInstance().sendData(packet, packetSeq, timeoutMs, cb, ignoreLoginStatus);
    }


    @Override
    public boolean hasServiceTokeAndSessionKey()
    {
        // True only when the account is logged in and also holds a session key.
        return AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().hasSessionKey();
    }


    @Override
    public void cancelSend(PacketData packet)
    {
        SessionManager.getInstance().sendPacket(packet);
        DebugLogger.info("KLSBinder", "cancelSend");
    }


    @Override
    public void setPushTokenList(List<PushTokenInfo> tokenList)
    {
        SessionManager.getInstance().updatePushTokens(tokenList);
        // Logs the list size, counting a null list as 0.
        DebugLogger.info("KLSBinder",
                "setPushTokenList list.size=" + (tokenList == null ? 0 : tokenList.size()));
    }


    @Override
    public String getMasterSessionServerAddress()
    {
        Pair<String, Integer> connectionInfo = SessionManager.getInstance().getServerAddress();
        // Formats the address as host:port, e.g. ("host", 443) gives "host:443"; returns null when
        // the session manager has no server address.
        if (connectionInfo != null)
        {
            return connectionInfo.first + ":" + connectionInfo.second;
        } else
        {
            return null;
        }
    }


    public long getHeartbeatInterval() {
        return AlarmConfig.getHeartbeatInterval();
    }


    public void setBackgroundState(boolean isBackground, int timestamp)
    {
        ClientRuntime.setBackground(isBackground);
    }

    @Override
    public void setBackground(boolean background) {
        ClientRuntime.setBackground(background);
        DebugLogger.info("KLSBinder", "setBackground isBackground=" + background);
    }


    @Override
    public void setClientAppInfo(ClientAppInfo clientAppInfo)
    {
        // A null info is ignored and the stored info stays as it was; any failure while storing or
        // logging is swallowed.
        if (clientAppInfo == null)
        {
            return;
        }

        try
        {
            AppContextHolder.setClientAppInfo(clientAppInfo);
            DebugLogger.info("KLSBinder", "setClientAppInfoSuccess info:" + clientAppInfo.toString());
        } catch (Throwable throwable)
        {
        }
    }


    @Override
    public long getNtpSynchronizedTime()
    {
        return ServerTimeSync.getInstance().getServerTime();
    }


    @Override
    public void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo defaultServerInfo)
    {
        ConfigManager.getInstance().setCountryCode(countryCode, defaultServerInfo);
        DebugLogger.info("KLSBinder", "setCountryCode " + countryCode);
    }


    @Override
    public void setCheckFakeConnection(boolean enable, int intervalAfterSendPacketInSec)
    {
        // Only an enable triggers a check; passing false just logs.
        if (enable)
        {
            SessionManager.getInstance().checkFakeConnection();
        }
        DebugLogger.info("KLSBinder", "setCheckFakeConnection enable=" + enable);
    }


    public int getPid()
    {
        return android.os.Process.myPid();
    }


    /**
     * Queues a state-change event on the worker. Pending state-change messages that have not run
     * yet are dropped first, so only the latest pair of a burst is delivered; e.g. 0→1 and then
     * 1→2 queued before the worker runs produce a single 1→2 event. Nothing is sent when the
     * worker is missing, not alive, or has no handler.
     */
    public void notifyConnStateChanged(int oldState, int newState)
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeMessages(CallbackThread.MSG_ID_CONN_STATE_CHANGED);

                    // Obtained from the same handler it is sent to; dispatchMessage reads arg1 as
                    // the old state and arg2 as the new one.
                    final Message msg =
                            getCallbackThread().getHandler().obtainMessage(CallbackThread.MSG_ID_CONN_STATE_CHANGED);
                    msg.arg1 = oldState;
                    msg.arg2 = newState;

                    handler.sendMessage(msg);
                }
            }
        }
    }


    /**
     * Same pattern as notifyConnStateChanged for an event with no payload, so at most one of these
     * waits in the queue.
     */
    public void notifyGetServiceToken()
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeMessages(CallbackThread.MSG_ID_GET_SERVICE_TOKEN);

                    handler.sendEmptyMessage(CallbackThread.MSG_ID_GET_SERVICE_TOKEN);
                }
            }
        }
    }


    /**
     * Coalesced like notifyGetServiceToken: one pending invalid-token event at most.
     */
    public void notifyInvalidServiceToken()
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeMessages(CallbackThread.MSG_ID_INVALID_SERVICE_TOKEN);

                    handler.sendEmptyMessage(CallbackThread.MSG_ID_INVALID_SERVICE_TOKEN);
                }
            }
        }
    }


    /**
     * Coalesced the same way: one pending invalid-packet event at most.
     */
    public void notifyInvalidPacket()
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeMessages(CallbackThread.MSG_ID_INVALID_PACKET);

                    handler.sendEmptyMessage(CallbackThread.MSG_ID_INVALID_PACKET);
                }
            }
        }
    }


    /**
     * Coalesced the same way: one pending ignored-action event at most.
     */
    public void notifyIgnoreActDueToLogoff()
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeMessages(CallbackThread.MSG_ID_IGNORE_ACT_DUE_TO_LOGOFF);

                    handler.sendEmptyMessage(CallbackThread.MSG_ID_IGNORE_ACT_DUE_TO_LOGOFF);
                }
            }
        }
    }


    /**
     * Unlike the other notify methods, this clears every pending message and callback on the
     * handler, not just earlier relogin messages. Any queued state, token or packet events are
     * therefore dropped, and the relogin event is the only one left queued.
     */
    public void notifyRelogin(int res_code, String res_msg)
    {
        synchronized (this)
        {
            if (getCallbackThread() != null && getCallbackThread().isAlive())
            {
                final Handler handler = getCallbackThread().getHandler();
                if (handler != null)
                {
                    // 去掉之前未执行的消息
                    handler.removeCallbacksAndMessages(null);

                    final Message msg =
                            getCallbackThread().getHandler().obtainMessage(CallbackThread.MSG_ID_RELOGIN);
                    // res_code goes in arg1 and res_msg in obj; dispatchMessage casts obj back to
                    // String.
                    msg.arg1 = res_code;
                    msg.obj = res_msg;

                    handler.sendMessage(msg);
                }
            }
        }
    }


    /**
     * Shuts the binder down. kill unregisters every listener and makes later register calls fail.
     * The worker is quit, and setting released stops it from being created again. The singleton is
     * cleared, so getInstance then builds a fresh binder with a new listener list.
     */
    public void destroy()
    {
        // 停止接收回调
        callbacks.kill();

        // 停止消息和线程
        synchronized (this)
        {
            if (callbackThread != null)
            {
                callbackThread.quit();
            }
            callbackThread = null;

            released = true;
        }

        // Cleared under the class lock, the same lock getInstance uses when it creates the
        // instance.
        synchronized (LinkServiceBinder.class)
        {
            instance = null;
        }
    }

    @Override
    public void forceReconnet() {
        SessionManager.getInstance().forceOpen();
        DebugLogger.info("KLSBinder", "forceReconnet");
    }

    /**
     * Worker whose onMessage hands each message to dispatchMessage. The notify methods only post
     * to its handler, so they never wait on client processes.
     */
    class CallbackThread extends MessageWorker
    {


        /**
         * Message ids: each notify method posts one of them, and dispatchMessage maps it both to a
         * LinkEventCallback method and to a fallback broadcast action.
         */
        private static final int MSG_ID_CONN_STATE_CHANGED = 3;

        private static final int MSG_ID_RELOGIN = 2;

        private static final int MSG_ID_INVALID_SERVICE_TOKEN = 1;

        private static final int MSG_ID_INVALID_PACKET = 4;

        private static final int MSG_ID_GET_SERVICE_TOKEN = 5;

        private static final int MSG_ID_IGNORE_ACT_DUE_TO_LOGOFF = 6;


        public CallbackThread()
        {
            super("CallbackHandlerThread", 0, false);
        }


        /**
         * Delivers one event. Each registered listener is called in turn, and broadcastSent
         * becomes true as soon as any one call succeeds. Listeners whose Binder call throws
         * RemoteException are collected and unregistered afterwards. An explicit Intent is sent
         * only when no listener accepted the event, including when none are registered.
         */
        private void dispatchMessage(Message msg)
        {
            Intent broadcastIntent = null;

            boolean broadcastSent = false;
            // Holding the list lock stops setLinkEventCallBack from registering while a broadcast
            // is in progress.
            synchronized (callbacks)
            {
                List<LinkEventCallback> invalidCallbacks = null;

                try
                {
                    // beginBroadcast is paired with finishBroadcast below. Each listener's
                    // exceptions are caught inside the loop, so the loop normally reaches that
                    // call.
                    int count = callbacks.beginBroadcast();
                    for (int i = 0; i < count; i++)
                    {
                        LinkEventCallback callback = callbacks.getBroadcastItem(i);
                        try
                        {
                            // An unknown msg.what matches no case and leaves broadcastSent
                            // unchanged.
                            switch (msg.what)
                            {
                                case MSG_ID_INVALID_SERVICE_TOKEN:
                                {
                                    callback.onLinkInvalidServiceToken();
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkInvalidST success");
                                }
                                break;

                                case MSG_ID_RELOGIN:
                                {
                                    callback.onLinkRelogin(msg.arg1, (String) msg.obj);
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkRelogin success code=" + msg.arg1 + ", reason=" + msg.obj);
                                }
                                break;

                                case MSG_ID_CONN_STATE_CHANGED:
                                {
                                    callback.onLinkConnStateChanged(msg.arg1, msg.arg2);
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkConnSChanged success old=" + msg.arg1 + ", new=" + msg.arg2);
                                }
                                break;

                                case MSG_ID_INVALID_PACKET:
                                {
                                    callback.onLinkInvalidPacket();
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkInvalidPacket success");
                                }
                                break;

                                case MSG_ID_GET_SERVICE_TOKEN:
                                {
                                    callback.onLinkGetServiceToken();
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkGetST success");
                                }
                                break;

                                case MSG_ID_IGNORE_ACT_DUE_TO_LOGOFF:
                                {
                                    callback.onLinkIgnoreActDueToLogoff();
                                    broadcastSent = true;

                                    DebugLogger.info("KLSBinder", "onLinkIgnoreActDueToLogoff success");
                                }
                                break;
                            }

                        } catch (RemoteException e)
                        {
                            // 远程Binder接口调用失败，移除该回调
                            if (invalidCallbacks == null)
                            {
                                invalidCallbacks = new ArrayList<LinkEventCallback>();
                            }
                            invalidCallbacks.add(callback);
                        } catch (Exception ex)
                        {
                            // Any other exception from a listener is only logged: that listener
                            // stays registered and does not count as a success.
                            DebugLogger.error("KLSBinder", ex.toString());
                        }
                    }
                    callbacks.finishBroadcast();

                    // Listeners that failed with RemoteException are removed only after
                    // finishBroadcast has closed the broadcast.
                    if (invalidCallbacks != null)
                    {
                        for (LinkEventCallback callback : invalidCallbacks)
                        {
                            callbacks.unregister(callback);
                        }
                    }
                } catch (Exception ex)
                {
                    DebugLogger.error("KLSBinder", ex.toString());
                }
            }

            // 没有回调成功，那么走广播的方式进行回调
            if (!broadcastSent)
            {
                try
                {
                    // Fallback path: each id maps to an Intent action, and the relogin and
                    // state-change events carry their numbers as extras; e.g. a 1→2 state change
                    // puts extra_old_state=1 and extra_new_state=2.
                    switch (msg.what)
                    {
                        case MSG_ID_INVALID_SERVICE_TOKEN:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN");
                        }
                        break;

                        case MSG_ID_RELOGIN:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_RELOGIN");
                            broadcastIntent.putExtra("extra_code", msg.arg1);
                            broadcastIntent.putExtra("extra_msg", (String) msg.obj);
                        }
                        break;

                        case MSG_ID_CONN_STATE_CHANGED:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED");
                            broadcastIntent.putExtra("extra_old_state", msg.arg1);
                            broadcastIntent.putExtra("extra_new_state", msg.arg2);

                            DebugLogger.info("KLSBinder", "onLinkConnSChanged by broadcast old=" + msg.arg1 + ", new=" + msg.arg2);
                        }
                        break;

                        case MSG_ID_INVALID_PACKET:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_PACKET");
                        }
                        break;

                        case MSG_ID_GET_SERVICE_TOKEN:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN");
                        }
                        break;

                        case MSG_ID_IGNORE_ACT_DUE_TO_LOGOFF:
                        {
                            broadcastIntent = new Intent("com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF");
                        }
                        break;
                    }

                    // An unknown id leaves broadcastIntent null, so nothing is sent.
                    if (broadcastIntent != null)
                    {
                        // Makes the Intent explicit. Its component is
                        // KwaiLinkNotifyClientBroadcastReceiver under this context's package name,
                        // and its target package is the client app package. extra_act_time stamps
                        // it with elapsedRealtime, the milliseconds since boot including deep
                        // sleep.
                        broadcastIntent.setClassName(AppContextHolder.getContext()
                                                         .getPackageName(),
                                                     KwaiLinkNotifyClientBroadcastReceiver.class
                                                             .getName());
                        broadcastIntent
                                .putExtra("extra_act_time", SystemClock.elapsedRealtime());
                        broadcastIntent.setPackage(AppContextHolder.getClientAppInfo().getAppPackageName());
                        AppContextHolder.getContext().sendBroadcast(broadcastIntent);

                    }
                } catch (Exception ex)
                {
                    DebugLogger.error("KLSBinder", ex.toString());
                }
            }
        }


        @Override
        protected void onMessage(Message msg)
        {
            dispatchMessage(msg);
        }

    }

}
