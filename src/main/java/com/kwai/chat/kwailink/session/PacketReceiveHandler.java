/*
 * Takes each complete packet from PacketReceiveBuffer and decodes it with PacketCodec. It records
 * latency, traffic and monitoring events, then matches the packet by sequence number against
 * session.pendingRequests. Push packets are acknowledged. Replies with an error code from 10000 to
 * 19999 fail the request's listener and may trigger session-wide actions. Other replies go to the
 * matched request's listener, and packets with no listener go to PacketDispatcher. onSeqIdReceived
 * handles large replies that are still arriving.
 */
package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.base.ClientRuntime;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.debug.LatencyMonitor;
import com.kwai.chat.kwailink.debug.TrafficMonitor;
import com.kwai.chat.kwailink.os.network.ActiveNetwork;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import app.netstats.MonitorDispatcher;

import java.io.IOException;

class PacketReceiveHandler implements PacketReceiveBuffer.PacketListener {
    final Session session;

    PacketReceiveHandler(Session aSession) {
        session = aSession;
    }

    /**
     * Returns false for null bytes, or when decoding throws or yields null; otherwise returns true
     * after dispatch.
     */
    public boolean onBytesReceived(byte[] aBytes) {
        if(aBytes == null) {
            return false;
        }

        PacketData receivePacket = null;
        try {
            receivePacket = PacketCodec.decode(aBytes);
        } catch (RuntimeException e) {
            DebugLogger.errorWithCause(session.logTag,
                    "onRecvDS decode failed", e);
        }


        if(receivePacket == null) {
            return false;
        }

        // The client runtime is notified only when session.flag is 1.
        if (session.flag == 1) {
            ClientRuntime.onPacketReceived();
        }

        LatencyMonitor.getInstance().end(receivePacket.getSeqNo());
        // 打印回包
        DebugLogger.verbose(session.logTag,
                " onRecvDS cmd=" + receivePacket.getCommand() + ", seq=" + receivePacket.getSeqNo()
                        + ", errCode=" + receivePacket.getErrorCode() + ", errMsg=" + receivePacket.getErrorMsg());
        // 广播回包
        MonitorDispatcher.broadcastPacket(receivePacket, aBytes.length, false);
        // 更新流量数据
        TrafficMonitor.getInstance().record(receivePacket.getCommand(), aBytes.length);

        // 找到请求包
        PendingPacket helper = session.pendingRequests.get(receivePacket.getSeqNo());
        // The pending entry is removed before any callback runs. A later packet with the same
        // sequence number then finds no request and is treated as unsolicited.
        if (helper != null) {
            session.pendingRequests.remove(receivePacket.getSeqNo());

        }

        // 推送包
        if (receivePacket.isPushPacket()) {
            session.sendPushAck(receivePacket.getCommand(), receivePacket.getSeqNo());
        }

        // 计算平均值
        receivePacket.setAverageRTT(LatencyMonitor.getInstance().getAverage());
        // session.sessionStats is one object reused for every packet. Its fields are overwritten
        // here, so it only reflects the latest packet.
        SessionState dispatcher = session.sessionStats;
        dispatcher.packet = receivePacket;
        dispatcher.sessionHelper = helper;
        dispatcher.session = session;
        if (dispatcher.packet != null) {
            if (!dispatcher.packet.isPushPacket()) {
                String clientIp = AppContextHolder.getClientIp();
                String serverIp = dispatcher.session.serverProfile.getIp();
                int serverPort = dispatcher.session.serverProfile.getPort();
                // The command comes from the packet, or from the pending request when the packet's
                // command is empty. The elapsed time reported is 0 without a pending request, and
                // -1 if that request was never marked sent.
                String command = null;
                if (!TextUtils.isEmpty(dispatcher.packet.getCommand())) {
                    command = dispatcher.packet.getCommand();
                } else if (dispatcher.sessionHelper != null) {
                    command = dispatcher.sessionHelper.getCommand();
                }
                MonitorDispatcher.broadcastEvent(clientIp, serverIp, serverPort, command,
                        dispatcher.packet.getErrorCode(),
                        dispatcher.sessionHelper != null ? dispatcher.sessionHelper.getElapsedSinceSend() : 0,
                        dispatcher.packet.getSeqNo(), ActiveNetwork.getNetworkType(),
                        ActiveNetwork.getNetworkSubtype());
            }
            int errorCode = dispatcher.packet.getErrorCode();
            // Every code from 10000 to 19999 fails the listener with -1001 and never reaches
            // onReceived. Codes 10025 and 10028 go to handleServerError, 10004, 10026 and 10027
            // reset the session, and 10018 is handled below.
            if (errorCode >= 10000 && errorCode <= 19999) {
                // 服务端错误码
                if (dispatcher.sessionHelper != null && dispatcher.sessionHelper.getListener() != null) {
                    dispatcher.sessionHelper.getListener().onFailed(-1001, dispatcher.packet);
                }
                int failCode = dispatcher.packet.getErrorCode();
                if (failCode == 10025 || failCode == 10028) {
                    SessionManager.getInstance().handleServerError(dispatcher.packet.getErrorCode(),
                            dispatcher.packet.getErrorMsg());
                } else if (failCode == 10004 || failCode == 10026 || failCode == 10027) {
                    SessionManager.getInstance().resetSession();
                } else if (failCode == 10018) {
                    // errorCount counts 10018 replies. With a count of 0 or 1 it is raised to 1 or
                    // 2 and the session re-registers; at 2 the session disconnects instead.
                    // RegisterListener.onReceived sets it back to 0.
                    Session current = dispatcher.session;
                    int count = current.errorCount;
                    if (count > 1) {
                        current.state.act(Session.SessionAction.ACTION_DISCONNECT,
                                current.serverProfile, current);
                    } else {
                        current.errorCount = count + 1;
                        current.state.act(Session.SessionAction.ACTION_RE_REGISTER,
                                current.serverProfile, current);
                    }
                }
            } else if (dispatcher.sessionHelper != null && dispatcher.sessionHelper.getListener() != null) {
                DebugLogger.verbose("SRPDH", "use resp listener, seq=" + dispatcher.packet.getSeqNo());
                // A response of 300 KB or more reaches the request listener in 100 KB fragments.
                if (PacketFragmenter.needsFragmentation(dispatcher.packet)) {
                    PacketFragmenter.forEachFragment(dispatcher.packet, dispatcher.sessionHelper.getListener());
                } else {
                    dispatcher.sessionHelper.getListener().onReceived(dispatcher.packet);
                }
            } else {
                // Packets with no pending request, or whose request has no listener, go to the
                // global dispatcher.
                PacketDispatcher.getInstance().dispatchPacket(dispatcher.packet);
            }
        }
        return true;
    }

    /**
     * 广播序列号。
     * 
     * @param aSeqId 包ID
     */
    public void onSeqIdReceived(long aSeqId) {
        // Called by PacketReceiveBuffer for a partial packet over 102400 bytes whose header has
        // arrived. aSeqId is -1 when the header could not be parsed.
        LatencyMonitor.getInstance().end(aSeqId);

        session.addRequestTimeout(aSeqId);
    }
}
