/*
 * Runs two background jobs for a capture screen and hands their results to a weakly held bridge on
 * the main thread. One job builds a QR bitmap from the stored invite code; the other submits a
 * scanned invite code to the server. Each job is an Observable that does blocking work on the
 * network scheduler, switches to the main thread, and is bound to the bridge's lifecycle so it
 * stops when bindUntilEvent fires. Failures in either job are only logged.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.qrcode.zxinggen.ZxingQRCodeGenUtils;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.biz.PersonalBiz;
import com.aldalin.sixgame.personal.bridge.ICaptureBridge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class CapturePresenter {
    /**
     * Held weakly so a pending request does not keep the screen alive; every use re-checks get()
     * because the referent can be cleared at any moment.
     */
    private WeakReference<ICaptureBridge> iCaptureBridgeWR;

    public CapturePresenter(ICaptureBridge bridge) {
        this.iCaptureBridgeWR = new WeakReference<>(bridge);
    }

    public void generateMyQrcode() {
        // Nothing is started without a live bridge, because bindUntilEvent has to be read from it
        // while the chain is built.
        if (iCaptureBridgeWR != null && iCaptureBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) {
            String inviteCode = PersonalManager.getInstance().getInviteCodeSync();
            if (!TextUtils.isEmpty(inviteCode)) {
                // The QR content is the configured prefix followed by the invite code, and the
                // size is 120 dp converted to pixels for the current display.
                Bitmap bitmap = ZxingQRCodeGenUtils.createQRCodeBitmap(GlobalConfig.getQrCodePrefix() + inviteCode, CommonUtils.dpToPx(AppContext.getContext(), 120f));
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
                    .compose(iCaptureBridgeWR.get().bindUntilEvent())
                    .subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // Checked again because the bridge may have been collected between emission and
                // main-thread delivery.
                if (iCaptureBridgeWR != null && iCaptureBridgeWR.get() != null)
                    iCaptureBridgeWR.get().onFetchMyQrCode(bitmap);
                    }
            }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors only reach the log; the bridge gets no callback, so the screen keeps its
                // previous state.
                Logger.logError(throwable.getMessage());
                            }
        });
                    }
                    }

    @SuppressLint("CheckResult")
    public void submitInviteCode(final String inviteCode) {
        if (iCaptureBridgeWR != null && iCaptureBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    // Blocking server call, made on the network scheduler thread.
                    GlobalRawResponse response = PersonalBiz.acceptInvite(inviteCode, 1);
                    if (response != null) {
                        // A success and the listed error codes both count as a result to deliver,
                        // while any other failure or a null response becomes a logged error. For
                        // example, code 70305 is passed on, but 70310 is not.
                        if (response.isSuccess() || isLaunchInvalidCapturePageErrorCode(response.getErrorCode())) {
                            emitter.onNext(response.getErrorCode());
                            emitter.onComplete();
                } else {
                            emitter.onError(new Throwable("submitInviteCode failed!"));
                        }
                    } else {
                        emitter.onError(new Throwable("submitInviteCode failed!"));
                    }
                }
            }).subscribeOn(RxHelper.getNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(iCaptureBridgeWR.get().bindUntilEvent())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer errorCode) {
                            if (iCaptureBridgeWR != null && iCaptureBridgeWR.get() != null)
                                iCaptureBridgeWR.get().onFetchSubmitInviteCodeResult(errorCode == 0, true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Logger.logError(throwable.getMessage());
                        }
                    });
        }
    }
    /**
     * 是否进入无效扫码页面的错误码
     */
    private boolean isLaunchInvalidCapturePageErrorCode(int errorCode) {
        // True for 70100, or for any code from 70301 through 70309 inclusive.
        if (errorCode == 70100 || (errorCode >= 70301 && errorCode <= 70309))
            return true;
        return false;
    }
}
