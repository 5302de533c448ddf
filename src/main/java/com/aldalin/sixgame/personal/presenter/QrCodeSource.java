/*
 * Encodes the configured QR prefix plus the invite code from PersonalManager into a 142 dp bitmap
 * and emits it. Otherwise it emits an error naming the step that failed.
 */
package com.aldalin.sixgame.personal.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import app.context.AppContext;
import app.qrcode.QrCodeGenerator;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.personal.PersonalManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class QrCodeSource implements ObservableOnSubscribe<Bitmap> {
    QrCodeSource(QrCodePresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        String inviteCode = PersonalManager.getInstance().loadInviteCode();
        // A null or empty code reports "getInviteCodeSync error" without calling the encoder.
        if (!TextUtils.isEmpty(inviteCode)) {
            // Same call as in InviteQrCodeSource, except for the 142 dp size and "0" in place of
            // "4".
            Bitmap bitmap = QrCodeGenerator.encodeQrCode(StringBuilderHelper.concat(GlobalConfig.getQrCodePrefix(), inviteCode), CommonUtils.dpToPx(AppContext.getContext(), 142.0F), "UTF-8", "H", "0", -16777216, -1, null, null, 0.0F);
            if (bitmap != null) {
                emitter.onNext(bitmap);
                emitter.onComplete();
            } else {
                PacketHelper.emitError("createQRCodeBitmap error", emitter);
            }
        } else {
            PacketHelper.emitError("getInviteCodeSync error", emitter);
        }

    }
}
