/*
 * Wraps each task-center server command in one static call. Each call builds the matching protobuf
 * request and serializes it into the payload of a packet created for a TaskConst command key. It
 * then sends the packet through the KwaiLinkClientManager singleton with sendSync and a 10000
 * argument, and converts the reply. The read calls pass the reply, the response class and a data
 * class to GlobalPBParseResponse.processPacket. CarouselItem, GameTaskCategoryInfo and
 * GameTaskAwardInfo build lists in parsePbArray, while GameTaskSignInAwardData builds one object
 * in parsePb. The two single-award pick calls decode with KwaiLinkPacketProcessor themselves and
 * report through GlobalRawResponse, and no state is kept between calls.
 */
package com.aldalin.sixgame.task.biz;

import app.util.PacketHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPacketProcessor;
import com.aldalin.sixgame.task.consts.TaskConst;
import com.aldalin.sixgame.task.data.CarouselItem;
import com.aldalin.sixgame.task.data.GameTaskAwardInfo;
import com.aldalin.sixgame.task.data.GameTaskCategoryInfo;
import com.aldalin.sixgame.task.data.GameTaskSignInAwardData;
import com.aldalin.sixgame.task.data.GameTaskTimelyAwardInfo;

public class TaskBiz {

    /**
     * 请求轮播消息
     *
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse<CarouselItem> getCarouselList() {
        NewProductTask.GameTaskCarouselListRequest carouselListRequest = new NewProductTask.GameTaskCarouselListRequest();
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_CAROUSEL_LIST);
        // The byte array is sized from getSerializedSize so that toByteArray fills it exactly from
        // offset 0. The same build, size, serialize and setData sequence repeats in every method
        // of this class.
        byte[] extendedByteArray = new byte[carouselListRequest.getSerializedSize()];
        MessageNano.toByteArray(carouselListRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        // TYPE_LIST with CarouselItem pairs the carousel reply with the class whose parsePbArray
        // turns the items of GameTaskCarouselListResponse into a list. The same 10000 argument
        // goes to sendSync in every method here.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                CarouselItem.class,
                NewProductTask.GameTaskCarouselListResponse.class);
    }

    /**
     * 游戏任务列表页面
     *
     * @param taskCategory 任务类型，可不传
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse<GameTaskCategoryInfo> getGameTaskList(int... taskCategory) {
        NewProductTask.GameTaskListRequest gameTaskListRequest = new NewProductTask.GameTaskListRequest();
        // With no arguments or a null array, taskCategory is left at the request's default.
        // getGameTaskList(1, 3) sends both values, and the varargs array itself is what gets
        // stored in the request.
        if (taskCategory != null && taskCategory.length > 0) {
            gameTaskListRequest.taskCategory = taskCategory;
        }
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_LIST);
        byte[] extendedByteArray = new byte[gameTaskListRequest.getSerializedSize()];
        MessageNano.toByteArray(gameTaskListRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        // GameTaskCategoryInfo.parsePbArray reads taskCategoryInfo from GameTaskListResponse,
        // giving one entry per category, each with its own converted task list.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                GameTaskCategoryInfo.class,
                NewProductTask.GameTaskListResponse.class);
    }

    /**
     * 签到任务奖励列表
     *
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse<GameTaskSignInAwardData> getSignInTaskAwardList() {
        NewProductTask.GameTaskSignInAwardListRequest signInAwardListRequest = new NewProductTask.GameTaskSignInAwardListRequest();
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_SIGN_IN_AWARD_LIST);
        byte[] extendedByteArray = new byte[signInAwardListRequest.getSerializedSize()];
        MessageNano.toByteArray(signInAwardListRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        // Uses TYPE_SINGLE rather than TYPE_LIST. GameTaskSignInAwardData fills one object with
        // the target award id and the award list in parsePb, and its parsePbArray returns null.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                GameTaskSignInAwardData.class,
                NewProductTask.GameTaskSignInAwardListResponse.class);
    }

    /**
     * 获取任务中心相关标志
     *
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse getTaskBadge() {
        NewProductTask.GameTaskBadgeGetRequest gameTaskListRequest = new NewProductTask.GameTaskBadgeGetRequest();
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_BADGE_GET);
        byte[] extendedByteArray = new byte[gameTaskListRequest.getSerializedSize()];
        MessageNano.toByteArray(gameTaskListRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        // Unlike the other read calls, null is passed as the data class, and the method returns
        // the raw GlobalPBParseResponse type.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                null,
                NewProductTask.GameTaskBadgeGetResponse.class);
    }

    /**
     * 获取限时奖励列表
     *
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse<GameTaskTimelyAwardInfo> getTimelyAwardList() {
        NewProductTask.GameTaskTimelyAwardListRequest gameTaskTimelyAwardListRequest = new NewProductTask.GameTaskTimelyAwardListRequest();
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_TIMELY_AWARD_LIST);
        byte[] extendedByteArray = new byte[gameTaskTimelyAwardListRequest.getSerializedSize()];
        MessageNano.toByteArray(gameTaskTimelyAwardListRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                GameTaskTimelyAwardInfo.class,
                NewProductTask.GameTaskTimelyAwardListResponse.class);
    }

    /**
     * 领取游戏任务奖励
     *
     * @param taskCategory
     * @param taskId
     * @return GlobalPBParseResponse
     */
    public static GlobalPBParseResponse<GameTaskAwardInfo> pickGameTaskAward(int taskCategory, String taskId) {
        NewProductTask.GameTaskAwardPickRequest gameTaskAwardPickRequest = new NewProductTask.GameTaskAwardPickRequest();
        // Both the id and the category are put in the request. The reply is treated as a list
        // because GameTaskAwardPickResponse carries pickedAward as an array, which
        // GameTaskAwardInfo.parsePbArray converts while skipping null entries.
        gameTaskAwardPickRequest.taskId = taskId;
        gameTaskAwardPickRequest.taskCategory = taskCategory;
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_AWARD_PICK);
        byte[] extendedByteArray = new byte[gameTaskAwardPickRequest.getSerializedSize()];
        MessageNano.toByteArray(gameTaskAwardPickRequest, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                KwaiLinkClientManager.getInstance().sendSync(data, 10000),
                GameTaskAwardInfo.class,
                NewProductTask.GameTaskAwardPickResponse.class);
    }

    /**
     * 领取游戏限时奖励
     *
     * @param timelyAwardId
     * @return GlobaRawResponse
     */
    public static GlobalRawResponse<String> pickGameTimelyAward(String timelyAwardId) {
        NewProductTask.GameTaskTimelyAwardPickRequest request = new NewProductTask.GameTaskTimelyAwardPickRequest();
        request.timelyAwardId = timelyAwardId;
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_TIMELY_AWARD_PICK);
        byte[] extendedByteArray = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        // The decoded object returned by processPacket is not used. Success is known only from the
        // absence of KwaiLinkPackProcessException, after which the data is set to the id the
        // caller passed in, so the caller can tell which award was picked.
        PacketData packetData = KwaiLinkClientManager.getInstance().sendSync(data, 10000);
        GlobalRawResponse<String> response = new GlobalRawResponse<>();
        try {
            KwaiLinkPacketProcessor.processPacket(packetData, NewProductTask.GameTaskTimelyAwardPickResponse.class);
            response.setData(timelyAwardId);
        } catch (KwaiLinkPackProcessException e) {
            response.setErrorCode(e.getErrorCode());
            response.setMsg(e.getMessage());
        }
        return response;
    }

    /**
     * 领取签到任务奖励接口
     *
     * @param signInAwardId
     * @return GlobaRawResponse
     */
    public static GlobalRawResponse<String> pickGameTaskSignInAward(String signInAwardId) {
        NewProductTask.GameTaskSignInAwardPickRequest req = new NewProductTask.GameTaskSignInAwardPickRequest();
        req.signInAwardId = signInAwardId;
        PacketData data = PacketHelper.createPacket(TaskConst.TASK_SIGN_IN_AWARD_PICK);
        byte[] extendedByteArray = new byte[req.getSerializedSize()];
        MessageNano.toByteArray(req, extendedByteArray, 0, extendedByteArray.length);
        data.setData(extendedByteArray);
        PacketData packetData = KwaiLinkClientManager.getInstance().sendSync(data, 10000);
        GlobalRawResponse<String> response = new GlobalRawResponse<>();
        try {
            // Same handling as pickGameTimelyAward: the data is the given signInAwardId only when
            // processPacket throws no KwaiLinkPackProcessException.
            KwaiLinkPacketProcessor.processPacket(packetData, NewProductTask.GameTaskSignInAwardPickResponse.class);
            response.setData(signInAwardId);
        } catch (KwaiLinkPackProcessException e) {
            response.setErrorCode(e.getErrorCode());
            response.setMsg(e.getMessage());
        }
        return response;
    }

    /**
     * 任务邀请未开始的下载好友
     *
     * @param friendUid
     */
    public static GlobalRawResponse remindFriend(long... friendUid) {
        NewProductTask.GameTaskRemindFriendRequest request = new NewProductTask.GameTaskRemindFriendRequest();
        // Only the first id is sent, so remindFriend(7L, 9L) puts just 7 in the request. A call
        // with no ids leaves friendUid at the request's default.
        if (friendUid != null && friendUid.length > 0) {
            request.friendUid = friendUid[0];
        }
        PacketData packetData = PacketHelper.createPacket(TaskConst.TASK_REMIND_FRIEND);
        byte[] extendedByteArray = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, extendedByteArray, 0, extendedByteArray.length);
        packetData.setData(extendedByteArray);
        PacketData data = KwaiLinkClientManager.getInstance().sendSync(packetData, 10000);
        // Unlike the two pick methods, decoding and error mapping are left to
        // GlobalRawResponse.processPacket, and the return type is raw.
        return GlobalRawResponse.processPacket(data, NewProductTask.GameTaskRemindFriendResponse.class);
    }
}
