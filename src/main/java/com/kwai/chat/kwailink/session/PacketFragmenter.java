/*
 * Splits packets of 300 KB (307200 bytes) or more into 100 KB (102400-byte) fragments and delivers
 * them one at a time. deliverFragments drains a pending map and sends each fragment through the
 * dispatcher's callbacks, with broadcast as fallback. It removes a packet from the map after its
 * last fragment. forEachFragment runs the same split but hands each fragment to a listener. Each
 * fragment carries a copy of the source header, its own index, and the index of the next fragment,
 * which equals its own on the last fragment.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 将不小于300KB的大包切成100KB的分片后逐片投递
 */
public class PacketFragmenter {

    /**
     * False for a null packet or a null payload; a payload of exactly 307200 bytes already counts
     * as large.
     */
    public static boolean needsFragmentation(PacketData packetData) {
        return packetData != null && packetData.getData() != null && packetData.getData().length >= 300 * 1024;
    }

    /**
     * Copies every header field except the payload and the fragment indices, which the splitting
     * loops set for each fragment.
     */
    private static PacketData copyPacketHeader(PacketData packetData) {
        PacketData header = new PacketData();
        header.setSeqNo(packetData.getSeqNo());
        header.setAverageRTT(packetData.getAverageRTT());
        header.setIsPushPacket(packetData.isPushPacket());
        header.setCommand(packetData.getCommand());
        header.setErrorCode(packetData.getErrorCode());
        header.setErrorData(packetData.getErrorData());
        header.setErrorMsg(packetData.getErrorMsg());
        return header;
    }

    public static void deliverFragments(HashMap<Long, PacketData> pending, PacketDispatcher dispatcher) {
        if (!pending.isEmpty()) {
            LinkedList<PacketData> sortedList = new LinkedList<PacketData>();
            sortedList.addAll(pending.values());
            int nUnit = 102400;
            byte[] buffer = new byte[nUnit];
            ArrayList<PacketData> list = new ArrayList<PacketData>();
            while (true) {
                PacketData packet = sortedList.pollFirst();
                if (packet == null) {
                    break;
                }
                int nOffs = 0;
                int nFragSeq = 0;
                PacketData newPacket = copyPacketHeader(packet);
                // Worked example: a 358400-byte payload gives fragments 0, 1 and 2 of 102400
                // bytes, each with a next index one higher, then fragment 3 of 51200 bytes with
                // next index 3.
                while (nOffs < packet.getData().length) {
                    int nLen = 0;
                    // Full-size chunks are copied into the shared buffer; only the shorter tail
                    // gets an array of its own size.
                    if (nOffs + buffer.length <= packet.getData().length) {
                        nLen = buffer.length;
                        System.arraycopy(packet.getData(), nOffs, buffer, 0, buffer.length);
                        newPacket.setData(buffer);
                    } else {
                        nLen = packet.getData().length - nOffs;
                        byte[] dummy = new byte[nLen];
                        System.arraycopy(packet.getData(), nOffs, dummy, 0, dummy.length);
                        newPacket.setData(dummy);
                    }

                    nOffs += nLen;
                    newPacket.setFragmentSeq(nFragSeq);

                    // The index advances only while bytes remain, so the last fragment's next
                    // index equals its own, which marks the end.
                    if (nOffs < packet.getData().length) {
                        nFragSeq++;
                    }
                    newPacket.setNextFragmentSeq(nFragSeq);

                    list.clear();
                    list.add(newPacket);
                    // Each fragment is delivered as a one-element list; the same list and header
                    // object are reused for every fragment.
                    boolean deliverd = dispatcher.deliverByCallback(list);
                    if (!deliverd) {
                        dispatcher.deliverByBroadcast(list);
                    }
                }

                // The packet leaves the pending map only after all its fragments have been sent.
                pending.remove(packet.getSeqNo());
            }
        }
    }

    /**
     * Runs the same split as deliverFragments but hands each fragment to the listener; with a null
     * listener the loop runs without output. The packet and its payload must be non-null.
     */
    public static void forEachFragment(PacketData packet, PacketResultListener listener) {
        int nUnit = 102400;
        byte[] buffer = new byte[nUnit];
        int nOffs = 0;
        int nFragSeq = 0;
        PacketData newPacket = PacketFragmenter.copyPacketHeader(packet);
        while (nOffs < packet.getData().length) {
            int nLen = 0;
            if (nOffs + buffer.length <= packet.getData().length) {
                nLen = buffer.length;
                System.arraycopy(packet.getData(), nOffs, buffer, 0, buffer.length);
                newPacket.setData(buffer);
            } else {
                nLen = packet.getData().length - nOffs;
                byte[] dummy = new byte[nLen];
                System.arraycopy(packet.getData(), nOffs, dummy, 0, dummy.length);
                newPacket.setData(dummy);
            }

            nOffs += nLen;
            newPacket.setFragmentSeq(nFragSeq);

            if (nOffs < packet.getData().length) {
                nFragSeq++;
            }
            newPacket.setNextFragmentSeq(nFragSeq);
            if (listener != null) {
                listener.onReceived(newPacket);
            }
        }
    }
}
