package com.aldalin.sixgame.core.fresco;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.platform.PlatformDecoder;

import components.game.base.app.ui.DensityUtils;

/**
 * Sets the app's density on decoded bitmaps so they are scaled correctly when drawn. Other result
 * types and null bitmaps pass through unchanged.
 */
final class DensityAwareDecoder extends DefaultImageDecoder {

  DensityAwareDecoder(ImageDecoder defaultDecoder, ImageDecoder progressiveDecoder, PlatformDecoder platformDecoder) {
    super(defaultDecoder, progressiveDecoder, platformDecoder, null);
  }

  @Override
  public c.d.g.e.b_2 a(c.d.g.e.d_2 encodedImage, int length, c.d.g.e.g qualityInfo,
      ImageDecodeOptions options) {

    c.d.g.e.b_2 ret = super.a(encodedImage, length, qualityInfo, options);

    if (ret instanceof c.d.g.e.c_2) {
      Bitmap bitmap = ((c.d.g.e.c_2) ret).g();

      if (bitmap != null) {
        bitmap.setDensity(DensityUtils.getDensity());
      }
    }

    return ret;
  }
}
