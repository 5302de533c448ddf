/*
 * Collects raw bytes from the connection and cuts them into whole packets. Each packet starts with
 * a 12-byte header: a two-byte magic tag at offset 0, the header length at offset 4 and the
 * payload length at offset 8. A packet therefore spans 12 + headLen + payloadLen bytes. append
 * copies new data in, then keeps asking parseNextPacketHeader (which calls getPacketLen) whether
 * the front of the buffer holds a whole packet. Each complete packet is cut out and passed to the
 * PacketReceiveHandler listener. For a packet over 102400 bytes that is still arriving, the
 * sequence id is read from its header early and reported through onSeqIdReceived.
 */
package com.kwai.chat.kwailink.session;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.service.SuicideTrigger;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import shared.im.core.link.codec.ByteUtils;

import java.io.UnsupportedEncodingException;

/**
 * 把收到的数据放在缓存器，并尝试得到一个完整的packet.不保证线程安全.
 */
public class PacketReceiveBuffer {
    /**
     * Not thread safe: callers must serialize reset() and append() on one instance.
     */
    private static String TAG = "RecvBuf";

    /**
     * Only the range [0, position) holds data. After each extracted packet the rest is shifted
     * down, so the next packet always begins at index 0.
     */
    private byte[] buffer = null;

    private int position = 0;//当前已收的字节数。数据是从0开始填.

    /**
     * append casts this to PacketReceiveHandler, so any other PacketListener implementation would
     * fail with ClassCastException once a packet is complete or growth fails.
     */
    private PacketListener listener;

    /**
     * If the requested size cannot be allocated, a 2048-byte buffer is used instead; append grows
     * it on demand.
     */
    public PacketReceiveBuffer(PacketListener listener, int aIntialSize) {
        this.listener = listener;
        try {
            buffer = new byte[aIntialSize];
        } catch (OutOfMemoryError ooe) {
            DebugLogger.errorWithCause(TAG, "RecvBuf init failed", ooe);
            buffer = new byte[2048];
        }
    }

    /**
     * 重置处理状态.
     */
    public void reset() {
        // Only the fill count is cleared. The array keeps its grown size and its old bytes, which
        // the next append overwrites.
        position = 0;
    }

    /**
     * 追加收到的数据。
     * 若加入新数据之后组成完整的包，则回调。
     */
    public void append(byte[] aData) throws InvalidPacketExecption {
        if (buffer != null) {
            int recvedLength = aData.length;
            // Growth example: a 1024-byte array with position 1000 gets 100 new bytes. Only 24
            // bytes are free, so a 1000 + 200 = 1200 byte array is made, both parts are copied in,
            // and position becomes 1100.
            if (buffer.length - position < recvedLength) {
                //buffer大小不够了
                DebugLogger.verbose(TAG, "buffer need to be increased");
                try {
                    byte[] newBuffer = new byte[position + recvedLength * 2];
                    System.arraycopy(buffer, 0, newBuffer, 0, position);
                    System.arraycopy(aData, 0, newBuffer, position, recvedLength);
                    buffer = newBuffer;
                    position += recvedLength;
                } catch (OutOfMemoryError er) {
                    DebugLogger.warn(TAG, "append new byte fail OOM");
                    if (listener != null) {
                        Session session = ((PacketReceiveHandler) listener).session;
                        DebugLogger.warn(session.logTag, "onBufIncreasedFail");
                        session.disconnect();
                        SuicideTrigger.recordCrash();
                    }
                    return;
                }
            } else {
                //buffer大小足够
                System.arraycopy(aData, 0, buffer, position, recvedLength);
                position += recvedLength;
            }

            DebugLogger.verbose(TAG, "parsePckt");

            boolean hasCycled = false;
            // Extracts as many complete packets as are buffered. The loop leaves when the header
            // parse returns null or when a partial large packet has been handled.
            do {
                PacketInfo nextPcktInfo = parseNextPacketHeader();
                if (nextPcktInfo == null) {
                    break;
                }
                hasCycled = true;

                // packetLen <= curLength means the whole packet is present. Otherwise
                // parseNextPacketHeader only returns info for a partial packet over 102400 bytes
                // whose header is fully buffered.
                if ((nextPcktInfo.packetLen >= 0)
                        && (nextPcktInfo.packetLen <= nextPcktInfo.curLength)) {
                    byte[] packet = new byte[(int)nextPcktInfo.packetLen];
                    System.arraycopy(buffer, 0, packet, 0, (int)nextPcktInfo.packetLen);

                    if (buffer != null) {
                        int destPos = 0;
                        // Compaction example: position 150 and packetLen 100 leave 50 bytes. These
                        // are moved from indexes 100..149 down to 0..49, and position ends at 50.
                        int elemCount = position - (int)nextPcktInfo.packetLen;
                        position = destPos;
                        for (int i = 0; i < elemCount; i++) {
                            buffer[position++] = buffer[(int)nextPcktInfo.packetLen + i];
                        }
                    }

                    // The packet copy is handed on only after the buffer has been compacted, so
                    // the callback sees none of these bytes left in the buffer.
                    if (listener != null) {
                        ((PacketReceiveHandler)listener).onBytesReceived(packet);
                    }
                } else if (nextPcktInfo.curLength >= 4) {
                    // The PacketHeader bytes start right after the fixed 12-byte header. seqId
                    // stays -1 if they fail to parse. Every append that finds this packet still
                    // incomplete parses the header again and reports the seqId again.
                    if (nextPcktInfo.packetLen > 102400) {
                        if (nextPcktInfo.curLength >= 12 + nextPcktInfo.headLen) {
                            byte[] headArrayLocal = new byte[(int)nextPcktInfo.headLen];
                            System.arraycopy(buffer, 12,
                                    headArrayLocal, 0, (int)nextPcktInfo.headLen);

                            long seqId = -1;
                            try {
                                ImBasic.PacketHeader header = ImBasic.PacketHeader.parseFrom(headArrayLocal);
                                seqId = header.seqId;
                            } catch (InvalidProtocolBufferNanoException e) {
                                DebugLogger.warn(TAG, "get seq but parser packet header error");
                            }

                            if (listener != null) {
                                ((PacketReceiveHandler)listener).onSeqIdReceived(seqId);
                            }
                        }
                    }
                    // 包尚未收全，等待后续数据
                    break;
                }
            } while (hasCycled);
        }
    }

    /**
     * 尝试读取下一个包.
     *
     */
    private PacketInfo parseNextPacketHeader() throws InvalidPacketExecption {
        AlarmConfig.ensureLoaded();
        long pLen = getPacketLen();
        DebugLogger.info(TAG, "parseNPckt, pLen = " + pLen + ", mPos=" + position
                + ", headLen=" + headLen + ", payloadLen=" + payloadLen);

        // -1 means fewer than 12 bytes are buffered, and null is returned so append stops.
        if (pLen != -1) {
            // A length under 12 (code 2) or above 3145728 bytes (code 3) throws. The exception
            // passes out of append, and position is left as it was.
            if (pLen < 12) {
                throw new InvalidPacketExecption("[wrong packetlen = "
                        + pLen + "]", 2);
            }
            if (pLen > 3145728) {
                throw new InvalidPacketExecption("[wrong packetlen = "
                        + pLen + "]", 3);
            }
            // A complete packet is returned with curLength at least packetLen. A partial one is
            // returned only when it exceeds 102400 bytes and its whole protobuf header is already
            // buffered.
            if (pLen <= position) {
                return new PacketInfo(pLen, position, headLen, payloadLen);
            } else if (position >= 4) {
                // Large partial packets are reported as soon as their header is present, so
                // append can extract the seqId early.
                if (pLen > 102400
                        && position >= (12 + headLen)) {
                    return new PacketInfo(pLen, position, headLen, payloadLen);
                }
            }
        }
        return null;
    }

    /**
     * Snapshot of one parse: the total packet length, the bytes buffered so far, and the two
     * lengths read from the header.
     */
    private class PacketInfo {
        protected long packetLen;
        protected int curLength;
        protected long headLen;
        protected long payloadLen;

        protected PacketInfo(long packetLen, int curLength, long headLen, long payloadLen) {
            this.packetLen = packetLen;
            this.curLength = curLength;
            this.headLen = headLen;
            this.payloadLen = payloadLen;
        }
    }

    /**
     * These are set by getPacketLen and read right after by parseNextPacketHeader for logging and
     * the header-present check. They are zeroed whenever fewer than 12 bytes are buffered.
     */
    private int headLen = 0;
    private int payloadLen = 0;

    /**
     * 从目前的buffer中读取包头标记的包长度。
     *
     * @return 包的长度。如果收到的数据不足一个包头，返回-1.
     */
    private long getPacketLen() throws InvalidPacketExecption {

        if (position < 12) {
            if (position != 0) {
                DebugLogger.info(TAG, "getPacketLen [position=" + position
                        + "] < TCP_PACKAGE_HEADER_LENGTH(" + 12 + ")");
            }
            headLen = 0;
            payloadLen = 0;
            return -1;
        }

        // Only the first two bytes of PacketCodec.MAGIC_HEADER are compared against the buffer.
        boolean hasTag = buffer != null && buffer.length >= PacketCodec.MAGIC_HEADER.length
                && buffer[0] == PacketCodec.MAGIC_HEADER[0] && buffer[1] == PacketCodec.MAGIC_HEADER[1];
        if (!hasTag) {
            // Under 10240 buffered bytes the content is logged in hex and as UTF-8 text; larger
            // buffers log only the array length.
            if (position < 10240) {
                DebugLogger.info(TAG, "no kwailink packet tag: length=" + position + "; "
                        + ByteUtils.toHexString(buffer, position));
                try {
                    DebugLogger.warn(TAG, "no packet tag, try to get string : " + new String(buffer, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // 仅用于日志，忽略
                }
            } else {
                DebugLogger.info(TAG, "no kwailink packet tag: length=" + buffer.length);
            }
            // The start of the buffer is not consumed. Later appends keep failing on the same
            // bytes until reset() is called.
            throw new InvalidPacketExecption("wrong packet\uff0cno packet tag", 1);
        }

        /* b4 - b7, headLen */
        headLen = ByteUtils.readInt(buffer, 4);

        /* b8 - b11, payloadLen */
        payloadLen = ByteUtils.readInt(buffer, 8);

        // A length read as negative throws code 2 before any sum is formed.
        if (headLen < 0 || payloadLen < 0) {
            throw new InvalidPacketExecption("[wrong headLen = " + headLen
                    + ", payloadLen = " + payloadLen + "]", 2);
        }

        /* packetLen */
        return (long) headLen + 12 + payloadLen;
    }

    /**
     * A marker interface with no methods. The buffer reaches the handler's methods only by
     * casting.
     */
    public interface PacketListener {

    }

}
