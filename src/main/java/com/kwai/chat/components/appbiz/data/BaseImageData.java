/*
 * Holds the settings for loading one image through the Fresco drawee and image pipeline: sources,
 * placeholder and failure images, rounding, border, scaling, fade and cache choice. Most fields
 * start from a shared, replaceable default configuration that is read each time an object is
 * constructed, so changing the defaults affects only objects made afterwards. DefaultConfig is a
 * chainable builder whose private fields the outer class reads directly, which nested classes
 * allow.
 */
package com.kwai.chat.components.appbiz.data;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

public class BaseImageData {
    /**
     * Replaced as a whole by setDefultConfig; each new instance copies values from whichever
     * config is current at that moment.
     */
    private static DefaultConfig sDefultConfig = new DefaultConfig();

    /**
     * The URL and the local file path each have their own resize width and height, which start at
     * 0.
     */
    public String url;
    public int urlResizeWidth;
    public int urlResizeHeight;
    public String lowResUrl;
    public String filePath;
    public int filePathResizeWidth;
    public int filePathResizeHeight;

    /**
     * Annotated as either a drawable or a color resource id; the built-in default config supplies
     * a plain white color.
     */
    @DrawableRes
    @ColorRes
    public int placeholderResId = sDefultConfig.placeholderResId;
    public Bitmap placeholderBitmap = sDefultConfig.placeholderBitmap;
    public ScalingUtils.ScaleType placeholderScaleType = sDefultConfig.placeholderScaleType;

    @DrawableRes
    @ColorRes
    public int failureResId = sDefultConfig.failureResId;
    public Bitmap failureBitmap = sDefultConfig.failureBitmap;
    public ScalingUtils.ScaleType failureScaleType = sDefultConfig.failureScaleType;

    /**
     * roundingMethod, overlayColor and imageDecodeOptions are not taken from the default config
     * and start as null or 0; the four corner radii below start at -1.
     */
    public RoundingParams.RoundingMethod roundingMethod;

    /** 设置为圆 */
    public boolean isCircle = sDefultConfig.isCircle;
    public float roundTopLeftRadius = -1;
    public float roundTopRightRadius = -1;
    public float roundBottomLeftRadius = -1;
    public float roundBottomRightRadius = -1;

    /** 缩放类型 */
    public ScalingUtils.ScaleType actualImageScaleType = sDefultConfig.actualImageScaleType;

    /** 带有色区 */
    @ColorInt
    public int overlayColor;
    /** 边框 */
    @ColorInt
    public int borderColor =  sDefultConfig.borderColor;
    /**
     * The border color, width and on/off flag are copied separately, and the built-in default
     * leaves the border off.
     */
    public int borderWidth = sDefultConfig.borderWidth;
    public boolean hasBorder = sDefultConfig.hasBorder;

    /** 开启了动画图的自动播放 **/
    public boolean isAutoPlay = sDefultConfig.isAutoPlay;

    /** 图片的解码选项 **/
    public ImageDecodeOptions imageDecodeOptions;

    /** Drawee 设置渐变加载的时间*/
    public int fadeDuration = sDefultConfig.fadeDuration;

    /**{@link ImageRequest.CacheChoice}*/
    public ImageRequest.CacheChoice cacheChoice = sDefultConfig.cacheChoice;

    /**
     * Every field keeps its config-derived or declared default.
     */
    public BaseImageData() {}

    /**
     * A null argument is ignored and the current defaults stay in place; instances already created
     * keep the values they copied.
     */
    public static void setDefultConfig(DefaultConfig defaultConfig) {
        if (defaultConfig != null) {
            sDefultConfig = defaultConfig;
        }
    }

    /**
     * Field initializers run before this body, so every other default still comes from the current
     * config and only the placeholder id is replaced.
     */
    public BaseImageData(int defaultImageResId) {
        placeholderResId = defaultImageResId;
    }

    /**
     * Each setter stores one value and returns this, so calls chain, e.g. new
     * DefaultConfig().setCircle(true).setFadeDuration(0) passed to setDefultConfig; setters do not
     * check arguments, so a null scale type or bitmap is stored and copied into later instances as
     * is.
     */
    public static class DefaultConfig {
        @DrawableRes
        @ColorRes
        private int placeholderResId = android.R.color.white;
        private Bitmap placeholderBitmap;
        private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER;

        @DrawableRes
        @ColorRes
        private int failureResId = -1;
        private Bitmap failureBitmap;
        private ScalingUtils.ScaleType failureScaleType = ScalingUtils.ScaleType.CENTER;

        /** 默认为false*/
        private boolean isCircle = false;
        private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER;

        /**
         * Copied into each new instance's fadeDuration.
         */
        private int fadeDuration = 75;
        @ColorInt
        private int borderColor = Color.BLACK;
        private int borderWidth = 1;
        private boolean hasBorder = false;
        private boolean isAutoPlay = false;

        private ImageRequest.CacheChoice cacheChoice = ImageRequest.CacheChoice.DEFAULT;

        public DefaultConfig setActualImageScaleType(ScalingUtils.ScaleType actualImageScaleType) {
            this.actualImageScaleType = actualImageScaleType;
            return this;
        }

        public DefaultConfig setAutoPlay(boolean autoPlay) {
            isAutoPlay = autoPlay;
            return this;
        }

        public DefaultConfig setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public DefaultConfig setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public DefaultConfig setCacheChoice(ImageRequest.CacheChoice cacheChoice) {
            this.cacheChoice = cacheChoice;
            return this;
        }

        public DefaultConfig setCircle(boolean circle) {
            isCircle = circle;
            return this;
        }

        public DefaultConfig setFadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public DefaultConfig setFailureBitmap(Bitmap failureBitmap) {
            this.failureBitmap = failureBitmap;
            return this;
        }

        public DefaultConfig setFailureResId(int failureResId) {
            this.failureResId = failureResId;
            return this;
        }

        public DefaultConfig setFailureScaleType(ScalingUtils.ScaleType failureScaleType) {
            this.failureScaleType = failureScaleType;
            return this;
        }

        public DefaultConfig setHasBorder(boolean hasBorder) {
            this.hasBorder = hasBorder;
            return this;
        }

        public DefaultConfig setPlaceholderBitmap(Bitmap placeholderBitmap) {
            this.placeholderBitmap = placeholderBitmap;
            return this;
        }

        /**
         * Accepts a drawable or color resource id, matching the annotations on the field it sets.
         */
        public DefaultConfig setPlaceholderResId(@DrawableRes @ColorRes int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public DefaultConfig setPlaceholderScaleType(ScalingUtils.ScaleType placeholderScaleType) {
            this.placeholderScaleType = placeholderScaleType;
            return this;
        }
    }
}
