package com.aldalin.sixgame.core.fresco;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.channel.ChannelManager;
import app.context.AppContext;
import app.log.Logger;
import app.toast.ToastUtils;
import core.game.base.app.common.image.ImageOptions;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.common.net.HttpClientProvider;
import com.aldalin.sixgame.core.config.app.ImageUrlConverter;

import c.d.g.b.q;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.n;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points around the Fresco pipeline: one-time setup, loading into drawee views, raw
 * bitmap fetches, disk prefetch and disk cache lookup.
 */
public class FrescoImageWorker {

    static final String cacheDirPath = ToastUtils.getCacheDirPath(false) + "/fresco/";
    static List<com.facebook.common.memory.b_2> pendingRequests = new ArrayList<>();

    private static ComponentCallbacks2 memoryTrimCallbacks = new MemoryTrimListener();

    /**
     * 初始化 Fresco 图片管线
     */
    public static void initialize(Context context) {

        if (!c.d.d.a.a.b_2.d()) {

            // Registered before the pipeline is built, so it stays registered even when the build
            // below throws and is only logged.
            context.registerComponentCallbacks(memoryTrimCallbacks);

            MemoryCacheParamsFactory cacheParamsFactory = new MemoryCacheParamsFactory((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

            if (ChannelManager.isDebugChannel()) {
                c.d.b.c.a_2.b(Log.VERBOSE);
            } else {
                c.d.b.c.a_2.b(Log.ERROR);
            }


            final String mainDiskCacheName = "main_v1";
            final String smallDiskCacheName = "small_v1";
            // Computed in int and then widened: 150 * 1024 * 1024 = 157,286,400, well inside int
            // range. Raising any size past about 2047 MB would overflow before widening.
            final long mainDiskCacheSize = 100 * 1024 * 1024 + 50 * 1024 * 1024;//150M
            final long smallDiskCacheSize = 50 * 1024 * 1024;//50M
            final long mainDiskCacheLowSize = 50 * 1024 * 1024;//50M
            final long smallDiskCacheLowSize = 15 * 1024 * 1024;//15M
            final long mainDiskDefaultCacheSize = 15 * 1024 * 1024;//15M
            final long smallDiskDefaultCacheSize = 5 * 1024 * 1024;//5M

            File directory = null;
            try {
                directory = new File(cacheDirPath);
            } catch (Throwable e) {
                Logger.logError(e.getMessage());
                directory = new File(ToastUtils.getExternalFile("SixGame"), "fresco");
                SystemUtils.ensureDirectory(directory);
            }

            try {

                // Both disk caches share one base directory and are kept apart only by their
                // names, "main_v1" and "small_v1".
                com.facebook.cache.disk.f.a_2 mainBuilder = com.facebook.cache.disk.f.a(context);
                mainBuilder.a(directory);
                mainBuilder.a(mainDiskCacheName);
                mainBuilder.a(mainDiskCacheSize);
                mainBuilder.b(mainDiskCacheLowSize);
                mainBuilder.c(mainDiskDefaultCacheSize);
                mainBuilder.a(1);
                com.facebook.cache.disk.f mainDiskCacheConfig = mainBuilder.a();

                com.facebook.cache.disk.f.a_2 smallBuilder = com.facebook.cache.disk.f.a(context);
                smallBuilder.a(directory);
                smallBuilder.a(smallDiskCacheName);
                smallBuilder.a(smallDiskCacheSize);
                smallBuilder.b(smallDiskCacheLowSize);
                smallBuilder.c(smallDiskDefaultCacheSize);
                smallBuilder.a(1);
                com.facebook.cache.disk.f smallDiskCacheConfig = smallBuilder.a();


                // The builder is built twice, once at 118 to give createDecoder a config and once
                // at 120 for initialization. Settings must be in place before 118 to reach the
                // decoder.
                n.a_2 imagePipelineConfigBuilder = n.a(context);
                imagePipelineConfigBuilder.a(mainDiskCacheConfig);
                imagePipelineConfigBuilder.b(smallDiskCacheConfig);
                imagePipelineConfigBuilder.a(ImageCacheKeyFactory.getInstance());
                imagePipelineConfigBuilder.a(new SixgameOkHttpNetworkFetcher(HttpClientProvider.getInstance().getClient()));//okhttp3
                // Memory limits come from the app's memory class, through the tiers in
                // MemoryCacheParamsFactory.
                imagePipelineConfigBuilder.b(cacheParamsFactory.getSmallCacheParams());
                imagePipelineConfigBuilder.a(cacheParamsFactory.getMainCacheParams());
                imagePipelineConfigBuilder.a(new MemoryTrimRegistrar());
                // RGB_565 uses 2 bytes per pixel and has no alpha. A 1080x1920 bitmap takes
                // 4,147,200 bytes instead of 8,294,400 with ARGB_8888.
                imagePipelineConfigBuilder.a(Bitmap.Config.RGB_565);
                imagePipelineConfigBuilder.a(true);
                imagePipelineConfigBuilder.a(createDecoder(imagePipelineConfigBuilder.a()));

                c.d.d.a.a.b_2.a(context, imagePipelineConfigBuilder.a());

                CustomSimpleDraweeView.setImageSupplier(c.d.d.a.a.b_2.a());

            } catch (Exception e) {
                // Only logged. The callbacks registered above remain in place.
                Logger.logException(e);
            }


        }

    }

    /**
     * When no animated factory is available, DensityAwareDecoder receives null for both the GIF
     * and the WebP decoder.
     */
    private static com.facebook.imagepipeline.decoder.c_2 createDecoder(n config) {
        com.facebook.imagepipeline.platform.e platformDecoder = android.arch.persistence.room.g.a(config.u(), config.i().k());
        c.d.g.a.e platformBitmapFactory = android.arch.persistence.room.g.a(config.u(), platformDecoder);
        q<com.facebook.cache.common.a_2, c.d.g.e.b_2> bitmapCountingMemoryCacheSup = c.d.g.b.b_2.a(config.b(), config.s(), config.c());
        com.facebook.imagepipeline.decoder.c_2 decoder = null;
        com.facebook.imagepipeline.decoder.c_2 gifDecoder = null;
        com.facebook.imagepipeline.decoder.c_2 webpDecoder = null;
        AnimatedFactory mAnimatedFactory = AnimatedFactoryProvider.getAnimatedFactory(platformBitmapFactory, config.h(), bitmapCountingMemoryCacheSup);
        if (mAnimatedFactory != null) {
            gifDecoder = mAnimatedFactory.getGifDecoder(config.a());
            webpDecoder = mAnimatedFactory.getWebPDecoder(config.a());
        }
        decoder = new DensityAwareDecoder(gifDecoder, webpDecoder, platformDecoder);
        return decoder;
    }

    /**
     * 加载图片接口
     *
     * @param imageOptions 图片参数配置
     * @param frescoImage  drawee view
     */
    public static boolean loadImage(ImageOptions imageOptions, DraweeView<com.facebook.drawee.generic.a_2> frescoImage) {

        boolean didLoaded = false;

        if (imageOptions == null || frescoImage == null) {
            Logger.logError("FrescoImageWorker loadImage illegal parameters!");
            return didLoaded;
        }

        if (!frescoImage.f()) {
            com.facebook.drawee.generic.b_2 builder = new com.facebook.drawee.generic.b_2(AppContext.getContext().getResources());
            frescoImage.a(builder.a());
        }

        frescoImage.d().a(imageOptions.scaleType);

        // A placeholder resource id takes precedence over placeholderBitmap, and an id of 0 counts
        // as unset.
        if (imageOptions.placeholderResId > 0) {
            frescoImage.d().b(imageOptions.placeholderResId, imageOptions.placeholderScaleType);
        } else if (imageOptions.placeholderBitmap != null) {
            Drawable placeholderImage = new BitmapDrawable(AppContext.getContext().getResources(), imageOptions.placeholderBitmap);
            frescoImage.d().b(placeholderImage, imageOptions.placeholderScaleType);
        }


        // Here any id above -1, including 0, takes this branch and failureBitmap is ignored.
        if (imageOptions.failureResId > -1) {
            frescoImage.d().a(imageOptions.failureResId, imageOptions.failureScaleType);
        } else if (imageOptions.failureBitmap != null) {
            Drawable failureDrawable = new BitmapDrawable(AppContext.getContext().getResources(), imageOptions.failureBitmap);
            frescoImage.d().a(failureDrawable, imageOptions.failureScaleType);
        }

        // RoundingParams , circle and round corner
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.a(imageOptions.roundAsCircle);
        if (imageOptions.roundingMethod != null) {
            roundingParams.a(imageOptions.roundingMethod);
        }
        if (imageOptions.overlayColor != 0) {
            roundingParams.b(imageOptions.overlayColor);
        }

        // Per-corner radii apply only when not drawing a circle and at least one radius is
        // positive. The order is clockwise from top-left.
        if (!imageOptions.roundAsCircle && (imageOptions.cornerRadiusBottomLeft > 0f || imageOptions.cornerRadiusBottomRight > 0f || imageOptions.cornerRadiusTopLeft > 0f || imageOptions.cornerRadiusTopRight > 0f)) {
            roundingParams.a(imageOptions.cornerRadiusTopLeft, imageOptions.cornerRadiusTopRight, imageOptions.cornerRadiusBottomRight, imageOptions.cornerRadiusBottomLeft);
        }
        if (imageOptions.hasBorder) {
            roundingParams.a(imageOptions.borderColor, imageOptions.borderWidth);
        }
        frescoImage.d().a(roundingParams);

        ImageRequestBuilder localImage = null;
        ImageRequestBuilder remoteImage = null;
        ImageRequestBuilder previewImage = null;

        if (!TextUtils.isEmpty(imageOptions.localFilePath)) {

            localImage = ImageRequestBuilder.a(Uri.fromFile(new File(imageOptions.localFilePath)));

            // Both dimensions must be positive. Otherwise resize is cleared explicitly, so the
            // builder keeps no resize value.
            if (imageOptions.localResizeWidth > 0 && imageOptions.localResizeHeight > 0) {
                //resize image to this specified width and height
                localImage.a(new com.facebook.imagepipeline.common.d_2(imageOptions.localResizeWidth, imageOptions.localResizeHeight));
            } else {
                localImage.a((com.facebook.imagepipeline.common.d_2) null);
            }

            localImage.a(RotationOptions.a());
            localImage.a(true);
            localImage.a(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                localImage.a(imageOptions.postprocessor);
            }
        }

        if (!TextUtils.isEmpty(imageOptions.remoteUrl)) {

            // The main image converts its URL with mode 0, while the preview at 255 uses mode 3.
            String converted = ImageUrlConverter.convert(imageOptions.remoteUrl, 0);
            remoteImage = ImageRequestBuilder.a(Uri.parse(converted));

            //resize image to this specified width and height
            if (imageOptions.remoteResizeWidth > 0 && imageOptions.remoteResizeHeight > 0) {
                remoteImage.a(new com.facebook.imagepipeline.common.d_2(imageOptions.remoteResizeWidth, imageOptions.remoteResizeHeight));
            } else {
                remoteImage.a((com.facebook.imagepipeline.common.d_2) null);
            }
            remoteImage.a(RotationOptions.a());
            remoteImage.a(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                remoteImage.a(imageOptions.postprocessor);
            }
        }

        // When both are present, the local file comes first in the array. With neither a path nor
        // a URL the array stays null.
        ImageRequest[] imageRequest = null;
        if (localImage != null && remoteImage != null) {
            imageRequest = new ImageRequest[]{localImage.a(), remoteImage.a()};
        } else if (localImage != null) {
            imageRequest = new ImageRequest[]{localImage.a()};
        } else if (remoteImage != null) {
            imageRequest = new ImageRequest[]{remoteImage.a()};
        }

        if (!TextUtils.isEmpty(imageOptions.previewUrl)) {
            String converted = ImageUrlConverter.convert(imageOptions.previewUrl, 3);
            previewImage = ImageRequestBuilder.a(Uri.parse(converted));

            //to the original size
            previewImage.a(RotationOptions.a());
            previewImage.a(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                previewImage.a(imageOptions.postprocessor);
            }
        }

        AbstractDraweeControllerBuilder builder = c.d.d.a.a.b_2.e();
        builder.a(frescoImage.c());

        // Null when no previewUrl is given. The preview never receives resize options.
        ImageRequest previewRequest = previewImage != null ? previewImage.a() : null;

        builder.c(previewRequest);
        builder.a(imageRequest);
        builder.a(imageOptions.tapToRetryEnabled);

        frescoImage.a(builder.a());

        didLoaded = true;

        return didLoaded;
    }


    public interface BitmapLoadCallback {
        void onSuccess2(Bitmap bitmap);

        void onFailure();
    }

    /**
     * 加载指定url的bitmap原图对象给itemCallback
     */
    public static void loadBitmap(String uri, BitmapLoadCallback itemCallback) {

        c.d.b.b.j executor = c.d.b.b.j.b();
        if (TextUtils.isEmpty(uri)) {
            if (itemCallback != null) {
                itemCallback.onFailure();
            }
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.a(Uri.parse(uri)).a();
        com.facebook.datasource.d_2<com.facebook.common.references.b_2<PooledByteBuffer>> dataSource = c.d.d.a.a.b_2.b().fetchEncodedImage(imageRequest, AppContext.getContext());
        LocalBitmapDataSource localDataSource = new LocalBitmapDataSource(itemCallback);
        ((AbstractDataSource) dataSource).a(localDataSource, executor);
    }

    // 内存不足时依次降低位图配置和采样率重新解码
    static Bitmap getAdjustableBitmapFromStream(InputStream inputStream) {
        Bitmap bitmap = null;
        if (inputStream != null) {
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (OutOfMemoryError e) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } catch (OutOfMemoryError e1) {
                    options.inSampleSize = 2;
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    } catch (Throwable e2) {
                        Logger.logTaggedError("FrescoImageWorker", "getAdjustableBitmapFromStream mjl");
                    }
                }
            }
        }
        return bitmap;
    }


    public interface PrefetchCallback {
        void onSuccess(String filepath);

        void onFailure();

        void onProgress(float progress);
    }


    /**
     * 下载图片到本地磁盘中
     */
    public static void prefetch(String uri, PrefetchCallback itemCallback) {

        if (TextUtils.isEmpty(uri)) {
            if (itemCallback != null) {
                itemCallback.onFailure();
            }
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.a(Uri.parse(uri)).a();
        com.facebook.datasource.d_2<Void> dataSource = c.d.d.a.a.b_2.b().prefetchToDiskCache(imageRequest, AppContext.getContext(), Priority.HIGH);

        FileCopyDataSource fileDataSource = new FileCopyDataSource(itemCallback, uri);

        c.d.b.b.a_2 callerExecutor = c.d.b.b.a_2.a();

        ((AbstractDataSource) dataSource).a(fileDataSource, callerExecutor);
    }

    /**
     * 获取本地已经下载的文件，若没有缓存到本地则返回null
     *
     * @param uri 文件的远程uri
     * @return 缓存文件
     */
    public static File getCachedFile(String uri) {

        if (!TextUtils.isEmpty(uri)) {

            ImageRequest imageRequest = ImageRequest.a(uri);
            com.facebook.cache.common.a_2 cacheKey = ImageCacheKeyFactory.getInstance().c(imageRequest, null);

            c.d.a.a_2 resource = null;
            c.d.d.a.a.b_2.c();

            if (((com.facebook.cache.disk.i) com.facebook.imagepipeline.core.q.e().g()).b(cacheKey)) {
                c.d.d.a.a.b_2.c();
                resource = ((com.facebook.cache.disk.i) com.facebook.imagepipeline.core.q.e().g()).a(cacheKey);
            } else {
                c.d.d.a.a.b_2.c();
                if (((com.facebook.cache.disk.i) com.facebook.imagepipeline.core.q.e().j()).b(cacheKey)) {
                    c.d.d.a.a.b_2.c();
                    resource = ((com.facebook.cache.disk.i) com.facebook.imagepipeline.core.q.e().j()).a(cacheKey);
                }
            }

            if (resource != null) {
                File cachedFile = resource.a();
                if (cachedFile != null) {
                    return cachedFile;
                }
            }
        }

        return null;
    }

    /**
     * Any Exception is swallowed, so callers get no signal about whether the caches were cleared.
     */
    static void clearMemoryCache() {
        try {
            c.d.d.a.a.b_2.b().clearMemoryCaches();
        } catch (Exception e) {
        }
    }


}
