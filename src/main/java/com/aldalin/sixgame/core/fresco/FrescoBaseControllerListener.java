/*
 * Holds a soft reference to a Drawee view plus an image-data object, and overrides Fresco's
 * failure, final-image and intermediate-image callbacks with empty bodies, so attaching it to a
 * controller leaves image loading unchanged.
 */
package com.aldalin.sixgame.core.fresco;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kwai.chat.components.appbiz.data.BaseImageData;

import java.lang.ref.SoftReference;

public class FrescoBaseControllerListener extends BaseControllerListener<ImageInfo> {

    /**
     * A soft reference does not keep the view alive on its own; the garbage collector may clear it
     * under memory pressure, after which get() returns null.
     */
    SoftReference<DraweeView<GenericDraweeHierarchy>> draweeViewSoftReference;
    BaseImageData baseImage;

    public FrescoBaseControllerListener(DraweeView<GenericDraweeHierarchy> draweeView, BaseImageData baseImage) {
        draweeViewSoftReference = new SoftReference<DraweeView<GenericDraweeHierarchy>>(draweeView);
        this.baseImage = baseImage;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

    }
}
