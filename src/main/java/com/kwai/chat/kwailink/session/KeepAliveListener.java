/*
 * Handles replies to a session's keep-alive packets. A reply with error code 0 whose payload
 * parses and carries a nonzero server time updates the shared server-time offset, and parse errors
 * are dropped silently. A failure whose packet carries error code 10029 can bring a new
 * access-point config, which is applied to the session. That failure then leads to re-registration
 * unless the failure code passed in is -1001.
 */
package com.kwai.chat.kwailink.session;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.config.ServerTimeSync;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import app.util.StringBuilderHelper;

class KeepAliveListener implements PacketResultListener {

    final Session session;

    KeepAliveListener(Session session) {
        this.session = session;
    }

    @Override
    public void onReceived(PacketData packetData) {
        DebugLogger.verbose(session.logTag, "keepalive onReceived.");
        if (packetData != null && packetData.getErrorCode() == 0) {
            try {
                ImBasic.KeepAliveResponse keepAliveResponse = ImBasic.KeepAliveResponse.parseFrom(packetData.getData());
                long serverMsec = keepAliveResponse.serverMsec;
                // Zero is the protobuf default, so a reply without a server time leaves the offset
                // unchanged.
                if (serverMsec != 0) {
                    ServerTimeSync.getInstance().updateOffset(serverMsec);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                // success but parse wrong
            }
        }
    }

    @Override
    public void onFailed(int errCode, PacketData packetData) {
        DebugLogger.verbose(session.logTag, StringBuilderHelper.newBuilder("keepalive onFailed.").append(session.serverProfile)
            .append(", errCode= ").append(errCode).toString());
        if (packetData != null && packetData.getErrorCode() == 10029) {
            ImBasic.KeepAliveResponse keepAliveResponse = null;
            try {
                keepAliveResponse = ImBasic.KeepAliveResponse.parseFrom(packetData.getData());
            } catch (InvalidProtocolBufferNanoException e) {
            }
            // If parsing fails the response stays null, so only the access-point update is skipped
            // and the re-register check below still runs.
            if (keepAliveResponse != null && keepAliveResponse.accessPointsConfig != null) {
                session.updateAccessPoints(keepAliveResponse.accessPointsConfig);
            }
            DebugLogger.verbose(session.logTag, "keepalive need reconnect");
            if (errCode != -1001) {
                session.reRegister();
            }
        }
    }
}
