/*
 * Wraps one outgoing request packet together with its result listener, encryption mode and ack
 * flag. It tracks send and receive times with SystemClock.elapsedRealtime so callers can test for
 * timeouts. markSent and markReceived set the reference times, and isSendTimedOut and
 * isReceiveTimedOut compare the time elapsed since then with the limits. encode passes the packet
 * and mode to PacketCodec.
 */
package com.kwai.chat.kwailink.session;

import android.os.SystemClock;

import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.codec.PacketCodec;

/**
 * 包装一个请求包及其结果回调.
 */
public class PendingPacket {
    private PacketData packet;
    private PacketResultListener listener;

    private long sendTime = 0;
    private long receiveTime = 0;

    /**
     * The send timeout is read from AlarmConfig once, when the object is created.
     */
    private int sendTimeout = AlarmConfig.getSendTimeout();
    private int receiveTimeout;

    /**
     * 编码时使用的标志。默认0。
     */
    private byte encryptMode = 0;

    /**
     * 这个包是否需要ack
     */
    private boolean ackRequired = true;

    public long getSeqNo() {
        return packet.getSeqNo();
    }

    /**
     * @param aPacket          要发送的包
     * @param aListener        接收结果回调
     */
    public PendingPacket(PacketData aPacket, PacketResultListener aListener,
            boolean conserveNetwork, byte encryptMode, boolean ack) {
        AlarmConfig.getReceiveTimeout();
        // The receive timeout starts at 4000 ms; setReceiveTimeout can replace it.
        receiveTimeout = 4000;
        packet = aPacket;
        listener = aListener;

        this.encryptMode = encryptMode;
        this.ackRequired = ack;
    }

    public String getCommand() {
        return packet.getCommand();
    }

    /**
     * Zero or negative values are ignored and the current timeout is kept; setSendTimeout applies
     * the same rule.
     */
    public void setReceiveTimeout(int aIntervalMilis) {
        if (aIntervalMilis > 0) {
            receiveTimeout = aIntervalMilis;
        }
    }

    public void setSendTimeout(int aIntervalMilis) {
        if (aIntervalMilis > 0) {
            sendTimeout = aIntervalMilis;
        }
    }

    public PacketResultListener getListener() {
        return listener;
    }

    public int getSendTimeout() {
        return sendTimeout;
    }

    /**
     * Returns -1 until markSent has run. Example: sent at 5000 ms and read at 5300 ms gives 300.
     */
    public int getElapsedSinceSend() {
        int result = -1;
        if (sendTime > 0) {
            result = (int) (SystemClock.elapsedRealtime() - sendTime);
        }
        return result;
    }

    /**
     * receiveTime stays 0 until markReceived, so before then this compares the full time since
     * boot with the timeout.
     */
    public boolean isReceiveTimedOut() {
        return (SystemClock.elapsedRealtime() - receiveTime) > receiveTimeout;
    }

    public boolean isPing() {
        boolean isPing = false;
        if (packet != null && "Basic.Ping".equals(packet.getCommand())) {
            isPing = true;
        }
        return isPing;
    }

    /**
     * sendTime stays 0 until markSent, so before then this compares the full time since boot with
     * the timeout.
     */
    public boolean isSendTimedOut() {
        return (SystemClock.elapsedRealtime() - sendTime) > sendTimeout;
    }

    public boolean isAckRequired() {
        return ackRequired;
    }

    public void markReceived() {
        receiveTime = SystemClock.elapsedRealtime();
    }

    /**
     * 标记发送时间.
     */
    public void markSent() {
        sendTime = SystemClock.elapsedRealtime();
    }

    /**
     * 对这个包进行编码。
     */
    public byte[] encode() {
        // The encryption mode is passed unchanged to the codec.
        return PacketCodec.encode(packet, encryptMode);
    }

    /**
     * 延长此包的发送等待的时间.
     */
    public void extendSendTimeout(int aExtTime) {
        // Only positive extensions are added. Example: a 10000 ms timeout extended by 5000 becomes
        // 15000.
        if (aExtTime > 0) {
            sendTimeout += aExtTime;
        }
    }

    public PacketData getPacketData() {
        return packet;
    }

    /**
     * 得到包ID
     * 
     */
    public int getPacketId() {
        // Returns -1 when there is no packet, whereas getSeqNo and getCommand dereference the
        // packet directly.
        return packet != null ? packet.getID() : -1;
    }
}
