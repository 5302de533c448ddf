package com.aldalin.sixgame.core.share;

import app.util.PacketHelper;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.core.share.biz.ShareBiz;
import com.aldalin.sixgame.core.share.data.ThirdPartyShareInfo;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

import java.lang.ref.WeakReference;

public class SharePresenter {
    /**
     * Held weakly, so a request in progress does not keep the dialog alive. Results are dropped
     * once it is collected.
     */
    private WeakReference<IShareBridge> iShareBridgeWR;

    public SharePresenter(IShareBridge iShareBridge) {
        iShareBridgeWR = new WeakReference<>(iShareBridge);
    }

    public void getShareInfo(int shareType, String targetId, int platform) {
        // No request is made if the bridge is already gone.
        if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
            n.a(new p<ThirdPartyShareInfo>() {
                @Override
                public void subscribe(o<ThirdPartyShareInfo> emitter) {
                    // Blocking server call made on the network scheduler. Results are observed on
                    // the same main-thread scheduler that RxHelper.getMainThreadScheduler()
                    // returns.
                    GlobalPBParseResponse response = ShareBiz.getThirdPartyShareInfo(shareType, targetId, platform);
                    // Nothing is emitted after the subscription has been disposed.
                    if (!emitter.isDisposed()) {
                        if (response.isSuccess() && response.getData() != null) {
                            emitter.onNext(response.getData());
                            emitter.onComplete();
                        } else {
                            PacketHelper.emitError("getShareInfo error!", emitter);
                        }
                    }
                }
            }).b(RxHelper.getNetworkScheduler()).a(b_2.a()).a(new g<ThirdPartyShareInfo>() {
                @Override
                public void accept(ThirdPartyShareInfo shareInfo) throws Exception {
                    if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
                        iShareBridgeWR.get().onGetShareInfo(shareInfo, platform);
                    }
                }
            }, new g<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any failure reaches the bridge as a null share info with the same platform
                    // id.
                    if (iShareBridgeWR != null && iShareBridgeWR.get() != null) {
                        iShareBridgeWR.get().onGetShareInfo(null, platform);
                    }
                }
            });

        }
    }


    public interface IShareBridge {
        void onGetShareInfo(ThirdPartyShareInfo shareInfo, int shareStyle);
    }
}
