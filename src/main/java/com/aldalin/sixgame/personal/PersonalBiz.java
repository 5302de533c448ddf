/*
 * Static request helpers for the personal page. Each method builds a nano protobuf request and
 * names its command with PacketHelper.createPacketData. It then sends the request through
 * PacketHelper.sendRequest and hands the reply packet to GlobalRawResponse or
 * GlobalPBParseResponse for parsing. The calling thread waits for the reply packet that
 * sendRequest returns. The methods share no state, post no events and cache nothing.
 */
package com.aldalin.sixgame.personal;

import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.NotificationList;
import com.aldalin.sixgame.personal.model.RegisterReward;

import app.log.Logger;
import app.util.PacketHelper;

/**
 * 我的页面相关Api
 */

public final class PersonalBiz {

    /**
     * Submits an invite code together with the way the friend was found. A null or empty code is
     * logged and returns null without sending anything, so callers must null-check. The reply is
     * parsed as a raw response typed by AcceptInviteResponse; the -1 and true arguments go to
     * GlobalRawResponse.processPacket as they stand.
     */
    public static GlobalRawResponse acceptInvite(String inviteCode, int followFindWay) {
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.logError("PersonalBiz", "acceptInvite error! inviteCode empty!");
            return null;
        }

        SixGameFriend.AcceptInviteRequest req = new SixGameFriend.AcceptInviteRequest();
        req.inviteCode = inviteCode;
        req.followFindWay = followFindWay;
        PacketData packetData = PacketHelper.createPacketData("Accept.Invite");

        // The buffer is sized from getSerializedSize(), so it holds exactly the encoded request.
        // The same array and packet object fill both pairs of buffer and packet arguments of
        // sendRequest; every method in this class follows this pattern.
        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        GlobalRawResponse response = GlobalRawResponse.processPacket(responseData,
                SixGameFriend.AcceptInviteResponse.class, -1,true);

        return response;
    }

    /**
     * Only cursorId goes into the request, as its offset. pageSize and isLoadMore are never sent
     * and are passed only to the parser. This method has no input check, so every call sends a
     * request.
     */
    public static GlobalPBParseResponse<NotificationList> fetchNotificationList(int pageSize, boolean isLoadMore,
                                                           long cursorId) {
        SixGameNotification.NotificationListRequest req = new SixGameNotification.NotificationListRequest();
        req.offset = cursorId;
        PacketData packetData = PacketHelper.createPacketData("Notification.List");

        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        GlobalPBParseResponse<NotificationList> response = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                responseData, NotificationList.class, SixGameNotification.NotificationListResponse.class,
                pageSize, isLoadMore);

        return response;
    }

    /**
     * The new-user reward offered for an invite code. An empty code sends no request and returns
     * null.
     */
    public static GlobalPBParseResponse<RegisterReward> fetchRegisterRewardTips(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.logError("PersonalBiz", "getRegisterRewardTip error! inviteCode empty!");
            return null;
        }
        SixGameAppConfig.RegisterRewardTipsRequest req = new SixGameAppConfig.RegisterRewardTipsRequest();
        req.inviteCode = inviteCode;
        PacketData packetData = PacketHelper.createPacketData("Register.Reward.Tips");

        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        // TYPE_SINGLE, the RegisterReward model class and the RegisterRewardTipsResponse protobuf
        // class together tell the parser how to read the reply.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, responseData, RegisterReward.class,
                SixGameAppConfig.RegisterRewardTipsResponse.class);
    }

    /**
     * Tells the server that a visitor registered; a null or empty code is sent as "".
     */
    public static GlobalPBParseResponse<RegisterReward> reportRegister(String inviteCode) {
        SixGameAppConfig.RegisterReportRequest req = new SixGameAppConfig.RegisterReportRequest();
        // Unlike fetchRegisterRewardTips, this method never returns early, so the report is sent
        // even without a code.
        req.inviteCode = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        PacketData packetData = PacketHelper.createPacketData("Register.Report");

        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        // The reply is parsed into the same RegisterReward model that fetchRegisterRewardTips
        // uses, but with the RegisterReportResponse protobuf class.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, responseData, RegisterReward.class,
                SixGameAppConfig.RegisterReportResponse.class);
    }
}
