/*
 * Sends the personal-area server requests: invite codes, accepting an invite, coin award queries,
 * registration reward and report tips, and the notification list. Each method is static and keeps
 * no state between calls. Each follows the same order: fill a protobuf request, create the packet
 * for its command, call PacketHelper.sendPacket, then hand the returned packet to
 * GlobalPBParseResponse.processPacket, or to GlobalRawResponse.processPacket in acceptInvite.
 * Where a data class is passed, it is the IPBParse type from the data package that copies the
 * protobuf reply into plain fields; where null is passed, only the protobuf response class is
 * given.
 */
package com.aldalin.sixgame.personal.biz;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.util.PacketHelper;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import app.log.Logger;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.personal.consts.PersonalConst.Cmd;
import com.aldalin.sixgame.personal.data.FriendAwardListResponseData;
import com.aldalin.sixgame.personal.data.FriendTodayAwardResponseData;
import com.aldalin.sixgame.personal.data.MsgCenterData;
import com.aldalin.sixgame.personal.data.MyAwardResponseData;
import com.aldalin.sixgame.personal.data.RegisterRewardResponseData;

/**
 * Each method builds one request, sizes a byte array from that request's serialized size, and
 * passes both with the PacketHelper.createPacket packet for its Cmd to PacketHelper.sendPacket. It
 * then wraps the returned packet in a response.
 */
public class PersonalBiz {
    /**
     * Log tag used only by the two early-exit error messages in acceptInvite and
     * getRegisterRewardTip.
     */
    private static final String TAG = "PersonalBiz";

    /**
     * No request fields are set, and null is passed in place of a data class, which is why the
     * return type is the raw GlobalPBParseResponse rather than a typed one.
     */
    public static GlobalPBParseResponse getInviteCode() {
        SixGameFriend.InviteCodeRequest request = new SixGameFriend.InviteCodeRequest();
        PacketData result = PacketHelper.createPacket(Cmd.GET_INVITE_CODE);
        byte[] resultData = new byte[request.getSerializedSize()];
        // Every method here passes the same final argument, 10 * 1000, which is 10000.
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                response,
                null,
                SixGameFriend.InviteCodeResponse.class);
    }

    /**
     * Returns null without creating or sending a packet when inviteCode is null or empty, so
     * callers must check for null first. findWay is copied into followFindWay unchanged. The reply
     * is parsed by GlobalRawResponse with AcceptInviteResponse and the flag true, not by
     * GlobalPBParseResponse.
     */
    public static GlobalRawResponse acceptInvite(String inviteCode, int findWay) {
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.logError(TAG, "acceptInvite error! inviteCode empty!");
            return null;
        }
        SixGameFriend.AcceptInviteRequest request = new SixGameFriend.AcceptInviteRequest();
        request.inviteCode = inviteCode;
        request.followFindWay = findWay;
        PacketData result = PacketHelper.createPacket(Cmd.ACCEPT_INVITE);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalRawResponse.processPacket(response, SixGameFriend.AcceptInviteResponse.class, true);

    }

    /**
     * offset is copied into the request as given, with no empty check. FriendAwardListResponseData
     * reads the reply's awardItem array and its nextOffset, which is a String like this parameter.
     */
    public static GlobalPBParseResponse<FriendAwardListResponseData> getFriendAwardList(String offset) {
        NewProductCoin.GameCoinFriendAwardListRequest request = new NewProductCoin.GameCoinFriendAwardListRequest();
        request.offset = offset;
        PacketData result = PacketHelper.createPacket(Cmd.FRIEND_AWARD_LIST);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                FriendAwardListResponseData.class, NewProductCoin.GameCoinFriendAwardListResponse.class);
    }

    /**
     * No request fields are set. MyAwardResponseData copies invitedFriendNum, both award amounts
     * and awardImg from the reply.
     */
    public static GlobalPBParseResponse<MyAwardResponseData> getMyAward() {
        NewProductCoin.GameCoinMyAwardRequest request = new NewProductCoin.GameCoinMyAwardRequest();
        PacketData result = PacketHelper.createPacket(Cmd.MY_AWARD);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                MyAwardResponseData.class, NewProductCoin.GameCoinMyAwardResponse.class);

    }

    /**
     * No request fields are set. FriendTodayAwardResponseData copies activeFriendNum and
     * friendAwardAmount from the reply.
     */
    public static GlobalPBParseResponse<FriendTodayAwardResponseData> getFriendTodayAward() {
        NewProductCoin.GameCoinTodayFriendAwardRequest request = new NewProductCoin.GameCoinTodayFriendAwardRequest();
        PacketData result = PacketHelper.createPacket(Cmd.FRIEND_TODAY_AWARD);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                FriendTodayAwardResponseData.class, NewProductCoin.GameCoinTodayFriendAwardResponse.class);
    }

    /**
     * As in getInviteCode, null is passed as the data class, so no data-package class is supplied
     * for GameCoinTodayAwardResponse and the return type stays raw.
     */
    public static GlobalPBParseResponse getTodayAward() {
        NewProductCoin.GameCoinTodayAwardRequest request = new NewProductCoin.GameCoinTodayAwardRequest();
        PacketData result = PacketHelper.createPacket(Cmd.TODAY_AWARD);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                null, NewProductCoin.GameCoinTodayAwardResponse.class);
    }

    /**
     * Unlike getRegisterReportTip, a null or empty inviteCode is logged and answered with null,
     * and no packet is sent.
     */
    public static GlobalPBParseResponse<RegisterRewardResponseData> getRegisterRewardTip(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.logError(TAG, "getRegisterRewardTip error! inviteCode empty!");
            return null;
        }
        SixGameAppConfig.RegisterRewardTipsRequest request = new SixGameAppConfig.RegisterRewardTipsRequest();
        request.inviteCode = inviteCode;
        PacketData result = PacketHelper.createPacket(Cmd.REGISTER_REWARD_TIP);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                RegisterRewardResponseData.class, SixGameAppConfig.RegisterRewardTipsResponse.class);
    }

    /**
     * A null or empty inviteCode becomes the empty string, so the field is never null and the
     * request is always sent. The reply is a RegisterReportResponse, which
     * RegisterRewardResponseData accepts alongside RegisterRewardTipsResponse.
     */
    public static GlobalPBParseResponse<RegisterRewardResponseData> getRegisterReportTip(@Nullable String inviteCode) {
        SixGameAppConfig.RegisterReportRequest request = new SixGameAppConfig.RegisterReportRequest();
        request.inviteCode = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        PacketData result = PacketHelper.createPacket(Cmd.REGISTER_REPORT);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                RegisterRewardResponseData.class, SixGameAppConfig.RegisterReportResponse.class);
    }

    /**
     * Only offset goes into the request. version and force are not sent; they are forwarded to
     * processPacket after the two classes.
     */
    public static GlobalPBParseResponse<MsgCenterData> getMsgCenterData(int version, boolean force,
                                                                        long offset) {
        SixGameNotification.NotificationListRequest request = new SixGameNotification.NotificationListRequest();
        request.offset = offset;
        PacketData result = PacketHelper.createPacket(Cmd.NOTIFICATION_LIST);
        byte[] resultData = new byte[request.getSerializedSize()];
        PacketData response = PacketHelper.sendPacket(request, resultData, 0, resultData.length, result, resultData, result, 10 * 1000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, response,
                MsgCenterData.class, SixGameNotification.NotificationListResponse.class, version, force);
    }
}
