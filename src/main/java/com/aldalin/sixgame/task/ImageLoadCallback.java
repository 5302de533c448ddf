/*
 * Puts a loaded bitmap on the ImageView held by a weak reference, so a pending load does not keep
 * the view reachable. Failures are ignored.
 */
package com.aldalin.sixgame.task;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;

import java.lang.ref.WeakReference;

final class ImageLoadCallback implements FrescoImageWorker.BitmapLoadCallback {
    /**
     * The referent is cast to ImageView on success, so it must hold an ImageView or a subclass.
     */
    final WeakReference reference;

    ImageLoadCallback(WeakReference reference) {
        this.reference = reference;
    }

    @Override
    public void onFailure() {
        // Do nothing.
    }

    @Override
    public void onSuccess2(Bitmap bitmap) {
        if (reference.get() != null) {
            ((ImageView) reference.get()).setImageBitmap(bitmap);
        }
    }
}
