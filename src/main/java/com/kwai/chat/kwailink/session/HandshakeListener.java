/*
 * Handles the reply to the handshake request. Any reply moves the session to STATE_HANDSHAKED
 * before its body is parsed. A parsed PingResponse then supplies the client IP, which is stored in
 * AppContextHolder. A failure moves the session to STATE_NO_CONNECT instead.
 */
package com.kwai.chat.kwailink.session;

import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import app.ui.resids.CommonUtils;

class HandshakeListener implements PacketResultListener {
    final Session session;

    HandshakeListener(Session aSession) {
        session = aSession;
    }

    @Override
    public void onReceived(PacketData aPacketData) {
        DebugLogger.verbose(session.logTag, "handshake onReceived. "
                + session.serverProfile + ", seq=" + aPacketData.getSeqNo() + ", errCode=" + aPacketData.getErrorCode());
        // The state changes before parsing, so the handshake counts as done whenever a reply
        // arrives, even one whose body cannot be parsed.
        session.setState(Session.SessionState.STATE_HANDSHAKED, true, -1);
        ImBasic.PingResponse registerReponse = null;
        try {
            registerReponse = ImBasic.PingResponse.parseFrom(aPacketData.getData());
        } catch (Exception e) {
            DebugLogger.warn(session.logTag, e.toString());
        }

        if (registerReponse == null) {
            DebugLogger.warn(session.logTag, "handshake succ but response is null");
        } else {
            // When session.flag is 2, the method returns right after the log line, so the client
            // IP shared through AppContextHolder is left unchanged.
            boolean isInvalid = session.flag == 2;

            if (isInvalid) {
                DebugLogger.verbose(
                        session.logTag,
                        "handshake succ but this sess is abandoned, "
                                + "don't need update optmum and backup ip list.");
                return;
            }

            // The client IP is stored process-wide and is also updated by PingListener, so the
            // latest reply from either one wins.
            final String clientIp = CommonUtils.ipv4ToString(registerReponse.clientIp);
            AppContextHolder.setClientIp(clientIp);

            DebugLogger.verbose(session.logTag, "clientIp:" + AppContextHolder.getClientIp()
                    + ", serverTS=" + registerReponse.serverTimestamp);
        }
    }

    @Override
    public void onFailed(int aErrCode, PacketData aPacketData) {
        DebugLogger.verbose(session.logTag, "handshake onFailed. "
                + session.serverProfile + ", errCode= " + aErrCode);
        // The third argument is 3 here, while the successful transition above passes -1.
        session.setState(Session.SessionState.STATE_NO_CONNECT, true, 3);
    }
}
