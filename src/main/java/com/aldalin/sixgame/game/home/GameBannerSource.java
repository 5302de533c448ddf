/*
 * Reads the banner items stored under the banner key-value type and parses each stored JSON value
 * into a GameBanner. It then emits the list once, or signals an error when nothing was found. The
 * presenter subscribes to it off the main thread.
 */
package com.aldalin.sixgame.game.home;

import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import app.json.JsonUtil;

import com.aldalin.sixgame.game.consts.GameKvtTypeConst;
import com.aldalin.sixgame.game.data.GameBanner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

class GameBannerSource implements ObservableOnSubscribe<List<GameBanner>> {
    GameBannerSource(GameHomePresenter gamePresenter) {
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<GameBanner>> emitter) {
        List<KvtDataObj> rawBannerInfoList = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST);
        List<GameBanner> itemList = null;
        // A null or empty store result leaves itemList null. Null raw entries are skipped, so a
        // store holding only nulls yields an empty list and takes the error path below.
        if (!(rawBannerInfoList == null || rawBannerInfoList.isEmpty())) {
            itemList = new ArrayList<>(rawBannerInfoList.size());
            for (KvtDataObj bannerItemInfo : rawBannerInfoList) {
                if (bannerItemInfo != null) {
                    itemList.add(JsonUtil.fromJson(bannerItemInfo.getValue(), GameBanner.class));
                }
            }
        }
        // A missing and an empty result both raise a plain Throwable, which
        // GameBannerErrorConsumer handles. The isDisposed checks avoid signalling a subscriber
        // whose fragment has already been destroyed.
        if (itemList == null || itemList.isEmpty()) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
        } else if (!emitter.isDisposed()) {
            emitter.onNext(itemList);
            emitter.onComplete();
        }
    }
}
