/*
 * One-shot global-layout listener: on the first layout after registration it calls loadImage with
 * the stored Uri, then unregisters itself so later layouts don't reload.
 */
package com.aldalin.sixgame.core.ui.imagecrop.view;

import android.net.Uri;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipViewLayout layout;
    final Uri uri;

    LayoutReadyListener(ClipViewLayout layout, Uri uri) {
        this.layout = layout;
        this.uri = uri;
    }

    @Override
    public void onGlobalLayout() {
        layout.loadImage(uri);
        layout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
