/*
 * Sends a Game.Task.Remind.Friend request over the link and shows a success toast when the
 * response succeeds. Only the first friend id is sent. The manager passed to the constructor is
 * not stored.
 */
package com.aldalin.sixgame.task;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import app.toast.ToastUtils;

import app.util.PacketHelper;

class RemindFriendTask implements Runnable {
    final long[] friendIds;

    RemindFriendTask(TaskManager manager, long[] friendIds) {
        this.friendIds = friendIds;
    }

    @Override
    public void run() {
        final long[] friendIds = this.friendIds;
        final NewProductTask.GameTaskRemindFriendRequest request = new NewProductTask.GameTaskRemindFriendRequest();
        // Only index 0 is used, so with [7, 9] the request carries 7 and drops 9. A null or empty
        // array leaves friendUid at its default.
        if (friendIds != null && friendIds.length > 0) {
            request.friendUid = friendIds[0];
        }

        final PacketData data = PacketHelper.createPacket("Game.Task.Remind.Friend");

        // The buffer is sized exactly to the serialized request, so toByteArray fills it from
        // offset 0 to the end.
        byte[] buffer = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, buffer, 0, buffer.length);
        data.setData(buffer);
        // sendPacket is given a 10000 ms timeout, and its reply is parsed against the
        // remind-friend response type.
        final PacketData res = KwaiLinkClientManager.getInstance().sendPacket(data, 10000);
        final GlobalRawResponse apiResponse = GlobalRawResponse.processPacket(res, NewProductTask.GameTaskRemindFriendResponse.class);

        // A null or failed response is silent, and no toast is shown.
        if (apiResponse != null && apiResponse.isSuccess()) {
            ToastUtils.showShortRes(R.string.task_remind_friend_suc);
        }
    }
}
