/*
 * Runs the achievement-list request when subscribed. It builds a GameTaskAchievementListRequest
 * with the given offset, sends it as a "Game.Task.Achievement.List" packet and parses the reply as
 * a single AchievementList. It then emits that object once and completes, or emits an error.
 */
package com.aldalin.sixgame.task.presenter;

import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.AchievementList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AchievementListSource implements ObservableOnSubscribe<AchievementList> {
    final String offset;

    AchievementListSource(TaskAchievementPresenter presenter, String offset) {
        this.offset = offset;
    }
    @Override
    public void subscribe(ObservableEmitter<AchievementList> emitter) {
        NewProductTask.GameTaskAchievementListRequest request = new NewProductTask.GameTaskAchievementListRequest();
        request.offset = offset;
        PacketData requestData = PacketHelper.createPacketData("Game.Task.Achievement.List");
        byte[] buffer = new byte[request.getSerializedSize()];
        requestData = PacketHelper.sendPacket(request, buffer, 0, buffer.length, requestData, buffer, requestData, 10000);
        GlobalPBParseResponse<AchievementList> result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestData, AchievementList.class, NewProductTask.GameTaskAchievementListResponse.class);
        // The request has already gone out by this point, so a disposed subscriber only skips the
        // emission.
        if (emitter.isDisposed()) {
            return;
        }
        // A null result, a failed status and missing data all take the same error path.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            PacketHelper.emitError("getTaskAchievement fail!", emitter);
            return;
        }
        emitter.onNext(result.getData());
        emitter.onComplete();
    }
}
