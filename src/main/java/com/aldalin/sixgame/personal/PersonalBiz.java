package com.aldalin.sixgame.personal;

import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.api.ApiResponse;
import com.aldalin.sixgame.common.api.ApiResult;
import com.aldalin.sixgame.personal.model.NotificationList;

import app.log.Logger;
import app.util.PacketHelper;

/**
 * 我的页面相关Api
 */

public final class PersonalBiz {

    /**
     * An empty code sends no request and returns null, so callers must handle null. Otherwise
     * returns the parsed response.
     */
    public static ApiResponse acceptInvite(String inviteCode, int followFindWay) {
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.logError("PersonalBiz", "acceptInvite error! inviteCode empty!");
            return null;
        }

        SixGameFriend.AcceptInviteRequest req = new SixGameFriend.AcceptInviteRequest();
        req.inviteCode = inviteCode;
        req.followFindWay = followFindWay;
        PacketData packetData = PacketHelper.createPacketData("Accept.Invite");

        // Buffer sized exactly to the serialized request.
        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        ApiResponse response = ApiResponse.parse(responseData,
                SixGameFriend.AcceptInviteResponse.class, -1,true);

        return response;
    }

    /**
     * Only cursorId goes to the server, sent as the offset. pageSize and isLoadMore are used only
     * when the response is parsed into a NotificationList.
     */
    public static ApiResult<NotificationList> fetchNotificationList(int pageSize, boolean isLoadMore,
                                                           long cursorId) {
        SixGameNotification.NotificationListRequest req = new SixGameNotification.NotificationListRequest();
        req.offset = cursorId;
        PacketData packetData = PacketHelper.createPacketData("Notification.List");

        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        ApiResult<NotificationList> response = ApiResult.parse(1,
                responseData, NotificationList.class, SixGameNotification.NotificationListResponse.class,
                pageSize, isLoadMore);

        return response;
    }
}
