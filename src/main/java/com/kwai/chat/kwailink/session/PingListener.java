/*
 * Handles results of the Basic.Ping request. A parsed PingResponse updates the client IP kept in
 * AppContextHolder. On failure, only error code 10029 disconnects the session; any other code is
 * just logged.
 */
package com.kwai.chat.kwailink.session;

import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import app.ui.resids.CommonUtils;

class PingListener implements PacketResultListener {

    final Session session;

    PingListener(Session aSession) {
        session = aSession;
    }

    @Override
    public void onReceived(PacketData aPacketData) {
        DebugLogger.verbose(session.logTag, "ping onReceived. "
                + session.serverProfile + ", seq=" + aPacketData.getSeqNo());

        ImBasic.PingResponse pingResponse = null;
        // Any exception from parsing is logged and treated as an empty reply, so the stored client
        // IP keeps its previous value.
        try {
            pingResponse = ImBasic.PingResponse.parseFrom(aPacketData.getData());
        } catch (Exception e) {
            DebugLogger.warn(session.logTag, e.toString());
        }

        if(pingResponse == null) {
            DebugLogger.warn(session.logTag, "ping succ but resp is null");
        } else {

            final String clientIp = CommonUtils.ipv4ToString(pingResponse.clientIp);
            AppContextHolder.setClientIp(clientIp);

            DebugLogger.verbose(session.logTag, "clientIp:" + AppContextHolder.getClientIp()
                    + ", serverTS=" + pingResponse.serverTimestamp);
        }
    }

    @Override
    public void onFailed(int aErrCode, PacketData aPacketData) {
        DebugLogger.verbose(session.logTag, "ping onFailed. "
                + session.serverProfile + ", errCode= " + aErrCode);


        // Only this one failure code ends the connection; other ping failures leave the session as
        // it is.
        if (aErrCode == 10029) {
            session.disconnect();
        }

    }
}
