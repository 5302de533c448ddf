/*
 * Static helpers for the task module. Two of them build protobuf requests, send them over the link
 * with a 10000 ms timeout and parse the replies: one for the task list and one for picking an
 * award. Another reads the coin balance from the coin module through ModRouter. The rest check
 * award types and null values.
 */
package com.aldalin.sixgame.task;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.AwardPickResult;
import com.aldalin.sixgame.task.model.TaskCategory;

import app.util.PacketHelper;

public final class TaskUtils {

    /**
     * Returns the object unchanged, or throws NullPointerException with the given message when the
     * object is null.
     */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static GlobalPBParseResponse<TaskCategory> getTaskList(int... categories) {
        NewProductTask.GameTaskListRequest request = new NewProductTask.GameTaskListRequest();
        // With no categories, for example getTaskList(), taskCategory keeps the request's default
        // value.
        if (categories != null && categories.length > 0) {
            request.taskCategory = categories;
        }
        PacketData req = PacketHelper.createPacket("Game.Task.List");
        // The buffer is sized to the serialized request and handed to sendRequest along with
        // offset 0, its full length and the packet it fills.
        byte[] buffer = new byte[request.getSerializedSize()];
        PacketData res = PacketHelper.sendRequest(request, buffer, 0, buffer.length, req, buffer, req, 10000);
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST, res, TaskCategory.class, NewProductTask.GameTaskListResponse.class);
    }

    public static long getCoinBalance() {
        // The result stays 0 when the route returns null or anything other than a Long, so a 0 can
        // mean either a zero balance or no answer.
        long result = 0;
        ModRequest request = ModRequest.obtain();
        request.setProviderName("CoinActionProvider");
        request.setActionName("GetCoinBalanceAction");
        ModActionResult actionResult = ModRouter.route(request);
        if (actionResult != null && actionResult.getObject() instanceof Long) {
            result = (long) actionResult.getObject();
        }
        return result;
    }

    public static GlobalPBParseResponse<AwardPickResult> pickAward(int taskCategory, String taskId) {
        NewProductTask.GameTaskAwardPickRequest request = new NewProductTask.GameTaskAwardPickRequest();
        request.taskId = taskId;
        request.taskCategory = taskCategory;
        PacketData req = PacketHelper.createPacket("Game.Task.Award.Pick");
        byte[] reqBuffer = new byte[request.getSerializedSize()];
        PacketData res = PacketHelper.sendRequest(request, reqBuffer, 0, reqBuffer.length, req, reqBuffer, req, 10000);
        // Unlike getTaskList, the reply is parsed as TYPE_SINGLE into one AwardPickResult, with -1
        // and true passed as extra arguments.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, res, AwardPickResult.class, NewProductTask.GameTaskAwardPickResponse.class, -1, true);
    }

    /**
     * Type 1 is the award type that opens the award dialog in the click listeners, while type 3 is
     * claimed directly.
     */
    public static boolean isKindOne(int awardType) {
        return 1 == awardType;
    }

    public static boolean isLevelThree(int awardType) {
        return 3 == awardType;
    }

}
