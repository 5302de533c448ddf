/*
 * Fetches the sign-in award list when subscribed. A GameTaskSignInAwardListRequest goes out as a
 * "Game.Task.SignIn.Award.List" packet, and the reply is parsed as a single SignInAwardList. That
 * object is then emitted once and completed, or an error is emitted.
 */
package com.aldalin.sixgame.task.presenter;

import app.util.PacketHelper;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.SignInAwardList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SignInAwardListSource implements ObservableOnSubscribe<SignInAwardList> {
    SignInAwardListSource(TaskPresenter presenter) {

    }
    @Override
    public void subscribe(ObservableEmitter<SignInAwardList> emitter) {
        // No fields are set on the request before it is serialized.
        MessageNano request = new NewProductTask.GameTaskSignInAwardListRequest();
        PacketData requestData = PacketHelper.createPacketData("Game.Task.SignIn.Award.List");
        byte[] buffer = new byte[request.getSerializedSize()];
        requestData = PacketHelper.sendPacket(request, buffer, 0, buffer.length, requestData, buffer, requestData, 10000);
        GlobalPBParseResponse<SignInAwardList> result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestData, SignInAwardList.class, NewProductTask.GameTaskSignInAwardListResponse.class);
        if (emitter.isDisposed()) {
            return;
        }
        // A null result, a failed status and missing data all take the single error path.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            PacketHelper.emitError("getUserLoadingImageList fail!", emitter);
            return;
        }
        emitter.onNext(result.getData());
        emitter.onComplete();
    }
}
