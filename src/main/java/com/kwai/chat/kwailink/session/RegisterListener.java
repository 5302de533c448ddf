/*
 * Handles the reply to the register request. A successful reply resets the session's errorCount
 * and applies any access point config. It then stores the session key, instance id and LZ4
 * compression threshold and moves the session to STATE_REGISTERED. A body that cannot be parsed,
 * or a failure callback, moves the session to STATE_REGISTERED_FAIL. Failures still apply any
 * access point config found in the body.
 */
package com.kwai.chat.kwailink.session;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;
import app.account.AccountManager;

class RegisterListener implements PacketResultListener {

    final Session session;

    RegisterListener(Session aSession) {
        session = aSession;
    }

    @Override
    public void onReceived(PacketData aPacketData) {
        // The reset comes first, so the 10018 retry counter used by PacketReceiveHandler restarts
        // after any register reply, even one that then fails to parse.
        session.errorCount = 0;
        DebugLogger.verbose(
                session.logTag,
                "register onReceived. "
                        + session.serverProfile
                        + ", seq="
                        + aPacketData.getSeqNo()
                        + ", errCode="
                        + aPacketData
                                .getErrorCode());
        ImBasic.RegisterResponse registerReponse = null;
        try {
            registerReponse = ImBasic.RegisterResponse
                    .parseFrom(aPacketData.getData());
        } catch (InvalidProtocolBufferNanoException e) {
            // 解析失败按注册失败处理
        }

        if (registerReponse == null) {
            // A success reply whose body cannot be parsed is treated as a register failure with
            // code 6.
            session.setState(Session.SessionState.STATE_REGISTERED_FAIL, true, 6);

        } else {
            // All settings from the reply are saved before setState, so they are already in place
            // when the state becomes STATE_REGISTERED.
            if (registerReponse.accessPointsConfig != null) {
                session.updateAccessPoints(registerReponse.accessPointsConfig);
                DebugLogger.verbose(session.logTag, "register updateAPC");
            }

            AccountManager.getInstance().setSessionKey(registerReponse.sessKey);
            // 保存instanceId
            AlarmConfig.setInstanceId(registerReponse.instanceId);
            DebugLogger.verbose(session.logTag, "instanceId=" + registerReponse.instanceId);
            // 更新SDKOPTION配置
            if (registerReponse.sdkOption != null) {
                AlarmConfig.setLz4CompressionThreshold(registerReponse.sdkOption.lz4CompressionThresholdBytes);
                DebugLogger.verbose(session.logTag, "lz4CompressTB=" + registerReponse.sdkOption
                        .lz4CompressionThresholdBytes);
            }
            session.setState(Session.SessionState.STATE_REGISTERED, true, -1);
        }
    }

    @Override
    public void onFailed(int aErrCode, PacketData aPacketData) {
        DebugLogger.verbose(
                session.logTag,
                "register onFailed."
                        + session.serverProfile
                        + ", errCode= "
                        + aErrCode);

        if (aPacketData != null) {
            ImBasic.RegisterResponse registerReponse = null;
            try {
                registerReponse = ImBasic.RegisterResponse
                        .parseFrom(aPacketData.getData());
            } catch (InvalidProtocolBufferNanoException e) {
                // 解析失败时不更新接入点配置
            }
            if (registerReponse != null) {
                if (registerReponse.accessPointsConfig != null) {
                    session.updateAccessPoints(registerReponse.accessPointsConfig);
                    DebugLogger.verbose(session.logTag, "register updateAPC");
                }
            }
            // When a packet is present, its own error code replaces aErrCode; only a null packet
            // keeps the code that was passed in.
            aErrCode = aPacketData.getErrorCode();
        }

        // The error code travels with the failed state so that state handling can tell the
        // failures apart.
        session.setState(Session.SessionState.STATE_REGISTERED_FAIL, true, aErrCode);

    }
}
