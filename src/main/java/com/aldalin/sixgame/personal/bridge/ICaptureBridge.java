/*
 * Declares a LifecycleTransformer getter and methods taking a QR code Bitmap and an invite-code
 * submit result given as two flags.
 */
package com.aldalin.sixgame.personal.bridge;

import android.graphics.Bitmap;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ICaptureBridge {

    LifecycleTransformer bindUntilEvent();

    void onFetchMyQrCode(Bitmap bitmap);

    void onFetchSubmitInviteCodeResult(boolean suc, boolean invalid);

}
