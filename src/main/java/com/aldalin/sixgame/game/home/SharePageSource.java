/*
 * Sends the share request for one game through PacketHelper on the subscribing thread. It emits
 * the parsed response once, or an error when processPacket returns null. The presenter argument is
 * not stored.
 */
package com.aldalin.sixgame.game.home;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import app.util.PacketHelper;

/**
 * 分享数据
 *
 */
class SharePageSource implements ObservableOnSubscribe<GlobalRawResponse> {

    final String gameId;

    SharePageSource( GameResultPresenter presenter , String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<GlobalRawResponse> emitter) {
        SixGameResult.GameResultPageShareRequest request = new SixGameResult.GameResultPageShareRequest();
        request.gameId = this.gameId;
        PacketData data = PacketHelper.createPacket("Game.Result.Page.Share");
        // The buffer holds exactly the serialized request and is passed with offset 0 and its full
        // length.
        byte[] bs = new byte[request.getSerializedSize()];
        GlobalRawResponse response = GlobalRawResponse.processPacket(PacketHelper.sendPacket(request, bs, 0, bs.length, data, bs,
                data, 10000), SixGameResult.GameResultPageShareResponse.class, -1, true);
        //share page failed
        if (response == null) {
            emitter.onError(new Throwable());
            return;
        }

        // A non-null response is emitted without an isSuccess check, so SharePageConsumer
        // refreshes the view even for an unsuccessful share.
        emitter.onNext(response);
        emitter.onComplete();
    }
}
