/*
 * Routes received KwaiLink packets to registered listeners through a MessageWorker. Adding a
 * listener, removing one and dispatching a packet batch are each posted as a message. The listener
 * list is read and changed only inside onMessage. For each packet in a batch, every listener whose
 * accepts returns true gets handle, in registration order.
 */
package com.aldalin.sixgame.core.kwailink;

import android.os.Message;

import app.log.Logger;
import app.task.MessageWorker;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.ArrayList;
import java.util.List;

/**
 * KwaiLink 协议数据分发器
 */
public class PacketDataDispatcher extends MessageWorker {
    /**
     * Holds each listener at most once by equals, because ADD_LISTENER checks contains before
     * adding.
     */
    private ArrayList<PacketDataListener> listeners = new ArrayList<PacketDataListener>();
    private static final int ADD_LISTENER = 0;
    private static final int REMOVE_LISTENER = 1;
    private static final int PROCESS_RECEIVED_PACKET = 2;

    /**
     * Eager singleton, created when the class loads.
     */
    private static PacketDataDispatcher instance = new PacketDataDispatcher();

    private PacketDataDispatcher() {
        super("PacketDataDispatcher", -19, false);
    }

    public static PacketDataDispatcher getInstance() {
        return instance;
    }

    public void dispatchPackets(List<PacketData> dataList) {
        if (dataList != null) {
            if(Logger.isTraceEnabled()) {
                Logger.logDebug("PacketDataDispatcher", "processReceivedPacketData dataList.size=" + dataList.size());
            }
            // If obtainMessage returns null, the batch is dropped without a log. addListener and
            // removeListener drop their request the same way.
            android.os.Message msg = obtainMessage();
            if (null != msg) {
                msg.what = PacketDataDispatcher.PROCESS_RECEIVED_PACKET;
                msg.obj = dataList;
                sendMessage(msg);
            }
        } else {
            if(Logger.isFileEnabled())
                Logger.logWarn("PacketDataDispatcher", "processReceivedPacketData dataList is null");
        }
    }

    public void removeListener(PacketDataListener listener) {
        if (listener != null) {

            Message msg = obtainMessage();
            if (null != msg) {
                msg.what = PacketDataDispatcher.REMOVE_LISTENER;
                msg.obj = listener;
                sendMessage(msg);
            }
        }
    }

    /**
     * Registers a module's push handler (the older handler interface) as a listener.
     */
    public void addPacketDataHandler(final PacketDataHandler handler) {
        if (handler != null) {
            // Each call wraps the handler in a new anonymous listener. Adding the same handler
            // twice therefore gives two entries, and removeListener can remove the wrapper only
            // with that wrapper's reference.
            addListener(new PacketDataListener() {
                @Override
                public boolean accepts(PacketData data) {
                    return handler.isAcceptedPacketData(data);
                }

                @Override
                public void handle(PacketData data) {
                    handler.processPacketData(data);
                }
            });
        }
    }

    public void addListener(PacketDataListener listener) {
        if (listener != null) {
            Message msg = obtainMessage();
            if (null != msg) {
                msg.what = PacketDataDispatcher.ADD_LISTENER;
                msg.obj = listener;
                sendMessage(msg);
            }
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what){
            case ADD_LISTENER:
                PacketDataListener listener = (PacketDataListener) msg.obj;
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
                break;
            case REMOVE_LISTENER:
                // Removing a listener that is not present has no effect.
                listeners.remove(msg.obj);
                break;
            case PROCESS_RECEIVED_PACKET:
                @SuppressWarnings(value = "unchecked")
                List<PacketData> dataList = (List<PacketData>) msg.obj;
                // Each packet is offered to every listener. Example: 2 packets and 3 listeners
                // make 6 accepts calls, and a packet accepted by two listeners is handled twice.
                for (PacketData data : dataList) {
                    if(Logger.isTraceEnabled()) {
                        Logger.logDebug("PacketDataDispatcher", "processMessage data.getCommand() : " + data.getCommand());
                    }
                    for (PacketDataListener listener1 : listeners) {
                        if (listener1.accepts(data)) {
                            listener1.handle(data);
                        }
                    }
                }
            default:
                break;
        }
    }
}
