/*
 * Runs the achievement preview call each time an observer subscribes. It builds an empty request
 * and sends it under the "Game.Task.Achievement.Preview" command. The reply is parsed as a single
 * AchievementPreview. The subscription then ends either with that one value followed by
 * completion, or with an error.
 */
package com.aldalin.sixgame.task.presenter;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.AchievementPreview;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class AchievementPreviewSource implements ObservableOnSubscribe<AchievementPreview> {

    AchievementPreviewSource(TaskPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<AchievementPreview> emitter) throws Exception {

        MessageNano request = new NewProductTask.GameTaskAchievementPreviewRequest();

        PacketData packet = PacketHelper.newPacket("Game.Task.Achievement.Preview");
        // The buffer is exactly the request's serialized size and is handed over with offset 0 and
        // its full length.
        byte[] data = new byte[request.getSerializedSize()];

        GlobalPBParseResponse<AchievementPreview> apiResult = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, data, 0, data.length, packet, data, packet, 10000),
                AchievementPreview.class, NewProductTask.GameTaskAchievementPreviewResponse.class);
        // Once the observer has disposed, nothing is emitted at all. Success needs a non-null
        // result, a success flag and non-null data. Any other outcome becomes an error with a
        // fixed message.
        if (!emitter.isDisposed()) {
            if (apiResult != null && apiResult.isSuccess() && apiResult.getData() != null) {
                emitter.onNext(apiResult.getData());
                emitter.onComplete();
            } else {
                PacketHelper.emitError("getTaskAchievement fail!", emitter);
            }
        }
    }

}
