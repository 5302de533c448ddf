/*
 * Sets a bitmap from a finished load onto an ImageView reached through a WeakReference, and drops
 * it if the view is gone.
 */
package com.aldalin.sixgame.personal.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;

import java.lang.ref.WeakReference;

final class WeakImageBitmapUpdater implements FrescoImageWorker.BitmapLoadCallback {
    final WeakReference reference;

    WeakImageBitmapUpdater(WeakReference reference){
        this.reference = reference;
    }

    @Override
    public void onSuccess2(Bitmap bitmap) {
        if (reference.get() != null) {
            ((ImageView)reference.get()).setImageBitmap(bitmap);
        }

    }

    /**
     * A failed load is ignored, so the view keeps whatever image it had.
     */
    @Override
    public void onFailure() {

    }
}
