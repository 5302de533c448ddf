/*
 * Builds a QR code bitmap from the current user's invite code off the main thread and delivers it
 * to a weakly held face-to-face bridge. The work runs on the network scheduler, results are
 * observed on the main thread, and the chain is tied to the bridge's lifecycle through
 * bindUntilEvent. A failure to read the code or to draw the bitmap is only logged.
 */
package com.aldalin.sixgame.personal.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.qrcode.zxinggen.ZxingQRCodeGenUtils;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.bridge.IFacetoFaceBridge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class FacetoFacePresenter {
    private WeakReference<IFacetoFaceBridge> iBridgeWR;

    public FacetoFacePresenter(IFacetoFaceBridge bridge) {
        this.iBridgeWR = new WeakReference<>(bridge);
    }

    public void generateMyQrcode() {
        // Skips the request entirely when the bridge is gone, since bindUntilEvent is read from it
        // while the chain is assembled.
        if (iBridgeWR != null && iBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) {
            String inviteCode = PersonalManager.getInstance().getInviteCodeSync();
            if (!TextUtils.isEmpty(inviteCode)) {
                // Uses the same prefix-plus-code content as the capture screen, but drawn at 142
                // dp converted to pixels.
                Bitmap bitmap = ZxingQRCodeGenUtils.createQRCodeBitmap(GlobalConfig.getQrCodePrefix() + inviteCode, CommonUtils.dpToPx(AppContext.getContext(), 142f));
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("createQRCodeBitmap error"));
                }
                        } else {
                    emitter.onError(new Throwable("getInviteCodeSync error"));
                }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler())
        .observeOn(AndroidSchedulers.mainThread())
                    .compose(iBridgeWR.get().bindUntilEvent())
                    .subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // Re-checked because the weak reference may clear before the main-thread callback
                // runs.
                if (iBridgeWR != null && iBridgeWR.get() != null)
                    iBridgeWR.get().onFetchMyQrCode(bitmap);
                    }
            }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // No bridge callback on failure, so the view is left unchanged.
                Logger.logError(throwable.getMessage());
                            }
        });
                    }
                    }


}
