/*
 * Image decoder that runs Fresco's default decoding, then stamps static bitmap results with the
 * current display density, so later drawing treats their pixels as screen-density pixels. Any
 * other kind of image result, and a static result with no bitmap, is returned unchanged.
 */
package com.aldalin.sixgame.core.fresco;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.platform.PlatformDecoder;

import app.context.AppContext;

final class DensityAwareDecoder extends DefaultImageDecoder {

  DensityAwareDecoder(ImageDecoder defaultDecoder, ImageDecoder progressiveDecoder, PlatformDecoder platformDecoder) {
    super(defaultDecoder, progressiveDecoder, platformDecoder, null);
  }

  @Override
  public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo,
      ImageDecodeOptions options) {

    CloseableImage ret = super.decode(encodedImage, length, qualityInfo, options);

    if (ret instanceof CloseableStaticBitmap) {
      Bitmap bitmap = ((CloseableStaticBitmap) ret).getUnderlyingBitmap();

      if (bitmap != null) {
        // densityDpi is read on every decode, so a changed display density applies to images
        // decoded after the change.
        bitmap.setDensity(AppContext.getContext().getResources().getDisplayMetrics().densityDpi);
      }
    }

    return ret;
  }
}
