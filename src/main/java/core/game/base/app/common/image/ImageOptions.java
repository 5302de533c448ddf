package core.game.base.app.common.image;

import android.graphics.Bitmap;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * What FrescoImageWorker.loadImage shows in a drawee view: a local file and/or a remote url (with
 * an optional low-res preview), placeholder and failure images, rounding and border. Defaults
 * follow appbiz BaseImageData's default config.
 */
public class ImageOptions {
    public String localFilePath;
    public int localResizeWidth;
    public int localResizeHeight;
    public String remoteUrl;
    public int remoteResizeWidth;
    public int remoteResizeHeight;
    public String previewUrl;

    public ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER;

    /** 0 or less means none. */
    public int placeholderResId = android.R.color.white;
    public Bitmap placeholderBitmap;
    public ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER;

    /** -1 means none. */
    public int failureResId = -1;
    public Bitmap failureBitmap;
    public ScalingUtils.ScaleType failureScaleType = ScalingUtils.ScaleType.CENTER;

    public boolean roundAsCircle;
    public RoundingParams.RoundingMethod roundingMethod;
    public int overlayColor;
    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float cornerRadiusBottomRight;
    public float cornerRadiusBottomLeft;

    public boolean hasBorder;
    public int borderColor = 0xFF000000;
    public int borderWidth = 1;

    public boolean progressiveEnabled;
    public Postprocessor postprocessor;
    public boolean tapToRetryEnabled;
}
