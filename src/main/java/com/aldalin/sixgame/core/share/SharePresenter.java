/*
 * Fetches third-party share info off the main thread and reports it to an IShareBridge, which
 * BottomShareDialog implements. getShareInfo runs ShareBiz on the network scheduler, switches to
 * the main thread, and calls onGetShareInfo with the data, or with null on any failure. The bridge
 * is held weakly and is checked both before the request starts and again when the result arrives.
 */
package com.aldalin.sixgame.core.share;

import app.util.PacketHelper;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.core.share.biz.ShareBiz;
import com.aldalin.sixgame.core.share.data.ThirdPartyShareInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

public class SharePresenter {
    /**
     * Held weakly so a pending request does not keep a dismissed dialog alive.
     */
    private WeakReference<IShareBridge> iShareBridgeWR;

    public SharePresenter(IShareBridge iShareBridge) {
        iShareBridgeWR = new WeakReference<>(iShareBridge);
    }

    public void getShareInfo(int shareType, String targetId, int platform) {
        // Without a live bridge no request is started.
        if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<ThirdPartyShareInfo>() {
                @Override
                public void subscribe(ObservableEmitter<ThirdPartyShareInfo> emitter) {
                    GlobalPBParseResponse<ThirdPartyShareInfo> response = ShareBiz.getThirdPartyShareInfo(shareType, targetId, platform);
                    if (!emitter.isDisposed()) {
                        // A failed response or null data becomes an error through
                        // PacketHelper.emitError, which reaches the error consumer below.
                        if (response.isSuccess() && response.getData() != null) {
                            emitter.onNext(response.getData());
                            emitter.onComplete();
                        } else {
                            PacketHelper.emitError("getShareInfo error!", emitter);
                        }
                    }
                }
            }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ThirdPartyShareInfo>() {
                @Override
                public void accept(ThirdPartyShareInfo shareInfo) throws Exception {
                    if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
                        // The platform id is passed back so the bridge knows where to share.
                        iShareBridgeWR.get().onGetShareInfo(shareInfo, platform);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
                        // Errors are reported as null share info rather than thrown, so the bridge
                        // handles both outcomes in one method.
                        iShareBridgeWR.get().onGetShareInfo(null, platform);
                    }
                }
            });

        }
    }


    /**
     * Callback for the view side; SharePresenter invokes it on the Android main thread.
     */
    public interface IShareBridge {
        void onGetShareInfo(ThirdPartyShareInfo shareInfo, int shareStyle);
    }
}
