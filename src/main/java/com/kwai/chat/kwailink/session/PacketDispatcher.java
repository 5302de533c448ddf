/*
 * Collects incoming packets on a message-worker thread and hands them to the client app,
 * preferring registered remote callbacks and falling back to an explicit broadcast when no
 * callback takes them. dispatchPacket decodes push-notifier packets as UTF-8 and gives them to a
 * PushNotifyTask on the task executor; it queues every other packet as MSG_ADD_PACKET. onMessage
 * files each packet into a small or large cache by payload size and schedules MSG_DISPATCH_PACKET.
 * That message delivers the small cache as one batch and passes the large cache to
 * PacketFragmenter. The caches and the sequence counter are changed from onMessage.
 */
package com.kwai.chat.kwailink.session;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import app.kwailink.aidl.PacketReceiveCallback;
import app.kwailink.aidl.PushNotifierCallback;
import app.task.MessageWorker;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.debug.LatencyMonitor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 包分发
 */
public class PacketDispatcher extends MessageWorker {

    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance see a
     * fully built instance.
     */
    private static volatile PacketDispatcher instance = null;

    public static PacketDispatcher getInstance() {
        if (instance == null) {
            synchronized (PacketDispatcher.class) {
                if (instance == null) {
                    instance = new PacketDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Remote callbacks for batched packets. Registration and broadcasts are synchronized on the
     * list itself, because a RemoteCallbackList broadcast cannot begin while another is in
     * progress.
     */
    private final RemoteCallbackList<PacketReceiveCallback> packetCallbacks = new RemoteCallbackList<>();
    private final RemoteCallbackList<PushNotifierCallback> pushCallbacks = new RemoteCallbackList<>();
    /**
     * Packets below the fragmentation size, keyed by sequence number. A later packet with the same
     * sequence replaces the earlier one before dispatch.
     */
    private final HashMap<Long, PacketData> packetCache = new HashMap<>(32);
    private final HashMap<Long, PacketData> largePacketCache = new HashMap<>(8); // >= 300KB
    /**
     * Next sequence for packets that arrive with 0: the first gets -1, the next -2, and so on, so
     * each gets its own cache key instead of all sharing 0.
     */
    private int seqCounter = - 1;
    /**
     * Batching window for dispatch; at 0 or below, each added packet triggers an immediate
     * dispatch.
     */
    private long delayMillis = 0;

    private PacketDispatcher() {
        super("PacketDispatcher", 0, false);
        DebugLogger.verbose(_TAG, "created, threadId=" + Thread.currentThread().getId());
    }

    private static final int MSG_ADD_PACKET          = 1;
    private static final int MSG_DISPATCH_PACKET     = 2;

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_PACKET: {
                PacketData packetData = (PacketData) msg.obj;
                if (packetData != null) {
                    if (packetData.getSeqNo() == 0) {
                        packetData.setSeqNo(seqCounter--); // give packets without a seq a negative one
                    }
                    packetData.setAverageRTT(LatencyMonitor.getInstance().getAverage());
                    DebugLogger.verbose(_TAG, "MSG_ADD_PACKET, seq=" + packetData.getSeqNo());
                    if (PacketFragmenter.needsFragmentation(packetData)) {
                        largePacketCache.put(packetData.getSeqNo(), packetData);
                    } else {
                        packetCache.put(packetData.getSeqNo(), packetData);
                    }
                    // Call MSG_DISPATCH_PACKET
                    cancelMessages(MSG_DISPATCH_PACKET);
                    // Each add cancels the pending dispatch and schedules a new one. With a
                    // positive delay, packets accumulate until the delay passes with no new
                    // packet, or until ten small packets are cached. For example, with delayMillis
                    // 200 and packets 50 ms apart, nothing is sent until 200 ms after the last
                    // packet, unless the tenth arrives first. Large packets do not count toward
                    // the ten.
                    if (this.delayMillis > 0) {
                        if (packetCache.size() >= 10) {
                            handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_DISPATCH_PACKET, this.delayMillis);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
                    }
                }
                break;
            }
            case MSG_DISPATCH_PACKET: {
                DebugLogger.verbose(_TAG, "MSG_DISPATCH_PACKET, packetCache.size=" + packetCache.size());
                final SessionManager manager = SessionManager.getInstance();
                // After logoff, cached packets of both sizes are dropped rather than delivered.
                if (manager.isLogoff()) {
                    DebugLogger.warn(_TAG, "MSG_DISPATCH_PACKET, but has logoff, clear packetCache.");
                    packetCache.clear();
                    largePacketCache.clear();
                    return;
                }
                if (!packetCache.isEmpty()) {
                    // Delivers a snapshot of the cache as one batch; if no callback accepts it,
                    // the same batch goes out by broadcast.
                    ArrayList<PacketData> list = new ArrayList<>();
                    list.addAll(packetCache.values());
                    boolean delivered = this.deliverByCallback(list);
                    if (!delivered) {
                        this.deliverByBroadcast(list);
                    }
                    // The snapshot is removed whichever path sent it, so the next dispatch does
                    // not resend it.
                    for (PacketData packet : list) {
                        packetCache.remove(packet.getSeqNo());
                    }
                }
                // Large packets go out after the small batch, one fragment per delivery, and each
                // is removed from largePacketCache once all its fragments are sent.
                PacketFragmenter.deliverFragments(largePacketCache, this);
                break;
            }
            default:
                DebugLogger.warn(_TAG, "handleMessage unknown msgid = " + msg.what);
                break;
        }
    }

    public void dispatchPacket(PacketData packetData) {
        if (packetData != null) {
            // Push-notifier packets bypass the caches: their payload is decoded as UTF-8 and
            // handed to the task executor, which calls notifyPushNotifier.
            if ("Push.Notifier".equals(packetData.getCommand())) {
                try {
                    String data = new String(packetData.getData(), "UTF-8");
                    AppContextHolder.getTaskExecutor().post(new PushNotifyTask(this, data));
                } catch (UnsupportedEncodingException e) {
                    DebugLogger.errorCause(_TAG, e);
                }
                return;
            }
            DebugLogger.verbose(_TAG, "dispatch packet data, seq=" + packetData.getSeqNo());
            // All other packets reach the worker thread through MSG_ADD_PACKET, where sequence
            // assignment and caching happen.
            Message msg = obtainMessage();
            msg.what = MSG_ADD_PACKET;
            msg.obj = packetData;
            sendMessage(msg);
        } else {
            DebugLogger.verbose(_TAG, "dispatch packet data, but data is null");
        }
    }

    public void registerPacketCallback(PacketReceiveCallback callback) {
        if (callback != null) {
            DebugLogger.verbose(_TAG, "register packet callback. callback=" + callback);
            synchronized (this.packetCallbacks) {
                this.packetCallbacks.register(callback);
            }
            // Forces an immediate dispatch, so packets held in a delay window go out now instead
            // of waiting.
            cancelMessages(MSG_DISPATCH_PACKET);
            handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
            int sdkInt = Build.VERSION.SDK_INT;
            DebugLogger.verbose(_TAG, "register packet callback. count=" + packetCallbacks.getRegisteredCallbackCount());
        } else {
            DebugLogger.verbose(_TAG, "register packet callback, but callback is null");
        }
    }

    public void registerPushCallback(PushNotifierCallback callback) {
        if (callback != null) {
            DebugLogger.verbose(_TAG, "register push notifier callback. callback=" + callback);
            synchronized (this.pushCallbacks) {
                this.pushCallbacks.register(callback);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            DebugLogger.verbose(_TAG, "register push notifier callback. count=" + pushCallbacks.getRegisteredCallbackCount());
        } else {
            DebugLogger.verbose(_TAG, "register push notifier packet callback, but callback is null");
        }
    }

    /**
     * Sends a push payload to every registered push callback; if none accepts it, falls back to an
     * explicit broadcast carrying the text. A null payload is ignored.
     */
    protected void notifyPushNotifier(String data) {
        if (data != null) {
            boolean delivered = false;
            List<PushNotifierCallback> deadList = null;
            synchronized (this.pushCallbacks) {
                try {
                    int N = pushCallbacks.beginBroadcast();
                    PushNotifierCallback callback;
                    for (int i = 0; i < N; i++) {
                        callback = pushCallbacks.getBroadcastItem(i);
                        try {
                            callback.onNotify(data);
                            delivered = true;
                            DebugLogger.verbose(_TAG, "delivery push notifier success， callback=" + callback);
                        } catch (RemoteException e) {
                            DebugLogger.verbose(_TAG, "dead push notifier callback.");
                            if (deadList == null) {
                                deadList = new ArrayList<>();
                            }
                            deadList.add(callback);
                        } catch (Exception e) {
                            DebugLogger.warn(_TAG, e.toString());
                        }
                    }
                    pushCallbacks.finishBroadcast();
                    // Callbacks whose remote process failed are unregistered only after
                    // finishBroadcast has closed the iteration.
                    if (deadList != null) {
                        for (PushNotifierCallback tmp : deadList) {
                            pushCallbacks.unregister(tmp);
                        }
                    }
                } catch (Exception e) {
                    DebugLogger.warn(_TAG, e.toString());
                }
            }

            if (!delivered) {
                DebugLogger.verbose(_TAG, "push notifier by broadcast.");
                // Broadcast fallback addressed to the receiver class, limited to the client app's
                // package, with the send time taken from the elapsed-realtime clock.
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER");
                intent.setClassName(AppContextHolder.getContext().getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
                intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
                intent.putExtra("extra_data", data);
                intent.setPackage(AppContextHolder.getClientAppInfo().getAppPackageName());
                AppContextHolder.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Sends the packet list as a parcelable extra to the receiver in the client package; this path
     * gives no result on whether anyone received it.
     */
    public void deliverByBroadcast(ArrayList<PacketData> list) {
        DebugLogger.verbose(_TAG, "delivery by broadcast, dataSize=" + list.size());
        Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_DISPATCH_MSG");
        intent.setClassName(AppContextHolder.getContext().getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
        intent.putParcelableArrayListExtra("extra_dispatch_msg_ary", list);
        intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
        intent.setPackage(AppContextHolder.getClientAppInfo().getAppPackageName());
        AppContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * Offers the same list to every registered packet callback and returns true if at least one
     * call succeeded. With no callbacks, or with all of them failing, it returns false so callers
     * fall back to deliverByBroadcast.
     */
    public boolean deliverByCallback(ArrayList<PacketData> list) {
        DebugLogger.verbose(_TAG, "delivery by remoteCallback, dataSize=" + list.size());
        boolean delivered = false;
        List<PacketReceiveCallback> deadList = null;
        synchronized (this.packetCallbacks) {
            int N = packetCallbacks.beginBroadcast();
            DebugLogger.verbose(_TAG, "delivery data, the number of callbacks is " + N);
            PacketReceiveCallback callback;
            for (int i = 0; i < N; i++) {
                callback = packetCallbacks.getBroadcastItem(i);
                try {
                    callback.onPacketsReceived(list);
                    delivered = true;
                    DebugLogger.verbose(_TAG, "delivery data success， callback=" + callback);
                } catch (RemoteException e) {
                    DebugLogger.verbose(_TAG, "dead callback.");
                    if (deadList == null) {
                        deadList = new ArrayList<>();
                    }
                    deadList.add(callback);
                } catch (Exception e) {
                    DebugLogger.verbose(_TAG, "delivery data happen exception");
                }
            }
            packetCallbacks.finishBroadcast();
            // Dead callbacks are unregistered after finishBroadcast, so the broadcast index range
            // stays fixed during the loop.
            if (deadList != null) {
                for (PacketReceiveCallback tmp : deadList) {
                    DebugLogger.verbose(_TAG, "unregister callback.");
                    packetCallbacks.unregister(tmp);
                }
            }
        }
        return delivered;
    }

    private static final String _TAG = "PacketDispatcher";
}
