/*
 * Turns each session callback into a manager message with a fixed code: 1 for open, 2 for
 * register, 3 for disconnect and 8 for an invalid packet. The session rides as the message object,
 * with -1 and false in the last two slots.
 */
package com.kwai.chat.kwailink.session;

import app.util.StringBuilderHelper;
import com.kwai.chat.kwailink.debug.DebugLogger;

class SessionEventRelay implements Session.SessionCallback {
    final SessionManager manager;

    SessionEventRelay(SessionManager manager) {
        this.manager = manager;
    }
    @Override
    public void onOpenResult(Session sess, boolean isSucc, int failReason) {
        DebugLogger.info("SM", "onSessOpenResult, succ=" + isSucc + ", SN=" + sess.sessionNo + ", failReason=" + failReason);
        // Success becomes 1 or 0 in the first int slot, and the fail reason goes in the second.
        manager.sendMessage(1,
                isSucc ? 1 : 0, failReason, sess, -1, false);
    }
    @Override
    public void onRegisterResult(Session sess, boolean isRegisterSucc, int resultCode) {
        DebugLogger.info("SM", "onSessRegisterResult, succ=" + isRegisterSucc + ", errCode=" + resultCode + ", SN=" + sess.sessionNo);
        manager.sendMessage(2,
                isRegisterSucc ? 1 : 0, resultCode, sess, -1, false);
    }
    @Override
    public void onDisconnect(Session sess) {
        DebugLogger.info("SM", StringBuilderHelper.newBuilder("onSessDisconnect SN=").append(sess.sessionNo).toString());
        manager.sendMessage(3,
                -1, -1, sess, -1, false);
    }

    @Override
    public void onInvalidPacket(Session sess, int errCode) {
        DebugLogger.info("SM", StringBuilderHelper.newBuilder("onSessRcvInvalidPacket SN=").append(sess.sessionNo).toString());
        // Here the error code sits in the first int slot and the second is -1.
        manager.sendMessage(8,
                errCode, -1, sess, -1, false);
    }

}
