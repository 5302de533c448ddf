/*
 * Receives the background bitmap for a result page and sets it on the fragment's bgImageView,
 * skipping a null bitmap or a missing view; a load failure leaves the background unchanged.
 */
package com.aldalin.sixgame.game.fragment;

import android.graphics.Bitmap;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;

class ResultBitmapCallback implements FrescoImageWorker.BitmapLoadCallback {
    final BaseGameResultFragment fragment;
    ResultBitmapCallback(BaseGameResultFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess2(Bitmap bitmap) {
        if (null != fragment.bgImageView && null != bitmap) {
            fragment.bgImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailure() {

    }
}
