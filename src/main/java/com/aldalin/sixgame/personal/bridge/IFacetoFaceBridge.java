/*
 * Declares a LifecycleTransformer getter and one method taking a QR code Bitmap.
 */
package com.aldalin.sixgame.personal.bridge;

import android.graphics.Bitmap;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IFacetoFaceBridge {

    LifecycleTransformer bindUntilEvent();

    void onFetchMyQrCode(Bitmap bitmap);
}
