/*
 * Sends the season subscribe request for ArenaPresenter.subscribeArena and emits the response
 * once. The view hash taken on the main thread goes to processPacket. Once the request step
 * returns, the presenter's subscribing flag is cleared, whether or not a response came back.
 */
package com.aldalin.sixgame.game.home;

import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.log.Logger;
import app.util.PacketHelper;

class SubscribeArenaSource implements ObservableOnSubscribe<GlobalRawResponse> {
    final int viewHash;
    /**
     * Kept so that the flag on the presenter can be reset from here.
     */
    final ArenaPresenter presenter;
    final String seasonId;


    SubscribeArenaSource(ArenaPresenter presenter, int viewHash, String seasonId) {
        this.presenter = presenter;
        this.viewHash = viewHash;
        this.seasonId = seasonId;
    }

    @Override
    public void subscribe(ObservableEmitter<GlobalRawResponse> e) {
        GlobalRawResponse apiResponse;
        // The season id is checked again even though subscribeArena already rejects empty ones; an
        // empty id skips the request and leaves apiResponse null.
        if (TextUtils.isEmpty(this.seasonId)) {
            Logger.logError("GameBiz", "subscribeGameArena seasonId is empty");
            apiResponse = null;
        } else {
            SixGameArena.SubscribeGameArenaRequest request = new SixGameArena.SubscribeGameArenaRequest();
            request.seasonId = this.seasonId;
            PacketData data = PacketHelper.createPacket("GameArena.Subscribe");
            byte[] bs = new byte[request.getSerializedSize()];
            apiResponse = GlobalRawResponse.processPacket(PacketHelper.sendPacket(request, bs, 0, bs.length, data, bs, data, 10000),
                    SixGameArena.SubscribeGameArenaResponse.class, this.viewHash, true);
        }
        // allows the next subscribe request
        this.presenter.subscribing = false;
        // When the response is null nothing is emitted, so ArenaSubscribeConsumer does not run for
        // that request.
        if (apiResponse != null) {
            e.onNext(apiResponse);
            e.onComplete();
        }
    }
}
