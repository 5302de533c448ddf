/*
 * Puts a loaded bitmap into an ImageView held only through a WeakReference; if the view has been
 * collected, the bitmap is dropped.
 */
package com.aldalin.sixgame.personal.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;

import java.lang.ref.WeakReference;

final class WeakImageBitmapHandler implements FrescoImageWorker.BitmapLoadCallback {
    final WeakReference reference;

    WeakImageBitmapHandler(WeakReference reference){
        this.reference = reference;
    }

    @Override
    public void onSuccess2(Bitmap bitmap) {
        // The referent must be an ImageView, as it is cast before use.
        if (reference.get() != null) {
            ((ImageView)reference.get()).setImageBitmap(bitmap);
        }

    }

    @Override
    public void onFailure() {

    }
}
