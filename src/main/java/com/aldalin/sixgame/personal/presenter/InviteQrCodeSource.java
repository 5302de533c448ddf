/*
 * Builds the invite QR bitmap for InviteCodePresenter. It reads the user's invite code from
 * PersonalManager, prefixes it with the configured QR prefix and encodes it at 120 dp. It emits
 * the bitmap, or an error naming the step that failed.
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

class InviteQrCodeSource implements ObservableOnSubscribe<Bitmap> {
    InviteQrCodeSource(InviteCodePresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        String inviteCode = PersonalManager.getInstance().loadInviteCode();
        // A null or empty invite code goes straight to the error branch without calling the
        // encoder.
        if (!TextUtils.isEmpty(inviteCode)) {
            // This call differs from QrCodeSource only in the size (120 dp here, 142 dp there) and
            // the fifth argument ("4" here, "0" there).
            Bitmap bitmap = QrCodeGenerator.encodeQrCode(StringBuilderHelper.concat(GlobalConfig.getQrCodePrefix(), inviteCode), CommonUtils.dpToPx(AppContext.getContext(), 120.0F), "UTF-8", "H", "4", -16777216, -1, null, null, 0.0F);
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
