/*
 * Configures Fresco once and then acts as the app's entry point for images. initialize builds two
 * disk caches under one base directory, memory cache suppliers sized from the device memory class,
 * the shared ImageCacheKeyFactory, an OkHttp network fetcher and a DensityAwareDecoder, then
 * initialises Fresco and hands its controller builder supplier to CustomSimpleDraweeView.
 * loadImage turns an ImageOptions into a drawee hierarchy and controller. loadBitmap and prefetch
 * fetch through the pipeline and report to callbacks, and getCachedFile looks up the disk caches
 * with the same key factory. The other methods go through Fresco's static pipeline, so initialize
 * must succeed before they are called.
 */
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
import com.aldalin.sixgame.core.http.MyOkHttpClient;
import com.aldalin.sixgame.core.config.app.ResourceConfig;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.logging.FLog;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactoryProvider;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.facebook.imagepipeline.platform.PlatformDecoderFactory;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.common.internal.ByteStreams;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrescoImageWorker {

    /**
     * Computed once when the class loads; initialize uses it as the base directory for both disk
     * caches.
     */
    static final String cacheDirPath = ToastUtils.getCacheDirPath(false) + "/fresco/";
    static List<MemoryTrimmable> pendingRequests = new ArrayList<>();

    /**
     * Registered with the context in initialize so that memory trim and low-memory events reach
     * MemoryTrimListener.
     */
    private static ComponentCallbacks2 memoryTrimCallbacks = new MemoryTrimListener();

    /**
     * 初始化 Fresco 图片管线
     */
    public static void initialize(Context context) {

        // The hasBeenInitialized guard makes repeated calls no-ops, so the callbacks are not
        // registered twice and the pipeline is configured only once.
        if (!Fresco.hasBeenInitialized()) {

            context.registerComponentCallbacks(memoryTrimCallbacks);

            // Sizes come from the memory class. For example, a memory class of 96 falls in the 64
            // to 128 MB band, which gives a 12 MB, 32-entry bitmap cache and a 3 MB, 24-entry
            // encoded cache.
            MemoryCacheParamsFactory cacheParamsFactory = new MemoryCacheParamsFactory((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

            // Debug channels get verbose Fresco logging; every other channel logs errors only.
            if (ChannelManager.isDebugChannel()) {
                FLog.setMinimumLoggingLevel(Log.VERBOSE);
            } else {
                FLog.setMinimumLoggingLevel(Log.ERROR);
            }


            // Both disk caches live under the same base directory and differ only by these
            // subdirectory names.
            final String mainDiskCacheName = "main_v1";
            final String smallDiskCacheName = "small_v1";
            // The main cache is allowed 150 MB, 50 MB on low disk space and 15 MB on very low disk
            // space; the small-image cache steps 50, 15 and 5 MB the same way.
            final long mainDiskCacheSize = 100 * 1024 * 1024 + 50 * 1024 * 1024;//150M
            final long smallDiskCacheSize = 50 * 1024 * 1024;//50M
            final long mainDiskCacheLowSize = 50 * 1024 * 1024;//50M
            final long smallDiskCacheLowSize = 15 * 1024 * 1024;//15M
            final long mainDiskDefaultCacheSize = 15 * 1024 * 1024;//15M
            final long smallDiskDefaultCacheSize = 5 * 1024 * 1024;//5M

            File directory = null;
            // Constructing the File does not create the directory; only the fallback path below is
            // explicitly ensured to exist.
            try {
                directory = new File(cacheDirPath);
            } catch (Throwable e) {
                Logger.logError(e.getMessage());
                // Used only if building the primary File throws: a fresco folder inside the
                // external SixGame location.
                directory = new File(ToastUtils.getExternalFile("SixGame"), "fresco");
                SystemUtils.ensureDirectory(directory);
            }

            // Any exception while building the config is logged and swallowed, so initialize
            // returns normally and Fresco stays uninitialised.
            try {

                DiskCacheConfig.Builder mainBuilder = DiskCacheConfig.newBuilder(context);
                mainBuilder.setBaseDirectoryPath(directory);
                mainBuilder.setBaseDirectoryName(mainDiskCacheName);
                mainBuilder.setMaxCacheSize(mainDiskCacheSize);
                mainBuilder.setMaxCacheSizeOnLowDiskSpace(mainDiskCacheLowSize);
                mainBuilder.setMaxCacheSizeOnVeryLowDiskSpace(mainDiskDefaultCacheSize);
                mainBuilder.setVersion(1);
                DiskCacheConfig mainDiskCacheConfig = mainBuilder.build();

                DiskCacheConfig.Builder smallBuilder = DiskCacheConfig.newBuilder(context);
                smallBuilder.setBaseDirectoryPath(directory);
                smallBuilder.setBaseDirectoryName(smallDiskCacheName);
                smallBuilder.setMaxCacheSize(smallDiskCacheSize);
                smallBuilder.setMaxCacheSizeOnLowDiskSpace(smallDiskCacheLowSize);
                smallBuilder.setMaxCacheSizeOnVeryLowDiskSpace(smallDiskDefaultCacheSize);
                smallBuilder.setVersion(1);
                DiskCacheConfig smallDiskCacheConfig = smallBuilder.build();


                ImagePipelineConfig.Builder imagePipelineConfigBuilder = ImagePipelineConfig.newBuilder(context);
                imagePipelineConfigBuilder.setMainDiskCacheConfig(mainDiskCacheConfig);
                imagePipelineConfigBuilder.setSmallImageDiskCacheConfig(smallDiskCacheConfig);
                // Every pipeline cache key goes through ImageCacheKeyFactory, which is why
                // getCachedFile must build its lookup key with the same instance.
                imagePipelineConfigBuilder.setCacheKeyFactory(ImageCacheKeyFactory.getInstance());
                // Network images are downloaded with the app's shared OkHttpClient through the
                // custom fetcher, whose callbacks can fall back to a backup URL.
                imagePipelineConfigBuilder.setNetworkFetcher(new SixgameOkHttpNetworkFetcher(MyOkHttpClient.getInstance().getOkHttpClient()));//okhttp3
                // The encoded cache (undecoded bytes) gets the smaller supplier, and the decoded
                // bitmap cache gets the main one.
                imagePipelineConfigBuilder.setEncodedMemoryCacheParamsSupplier(cacheParamsFactory.getSmallCacheParams());
                imagePipelineConfigBuilder.setBitmapMemoryCacheParamsSupplier(cacheParamsFactory.getMainCacheParams());
                imagePipelineConfigBuilder.setMemoryTrimmableRegistry(new MemoryTrimRegistrar());
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha
                // channel, which halves bitmap memory.
                imagePipelineConfigBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
                // With downsampling on, ResizeOptions reduce the decoded size at decode time.
                imagePipelineConfigBuilder.setDownsampleEnabled(true);
                // A throwaway config is built first so createDecoder can read its pool factory,
                // executors, bitmap cache params and trim registry. The decoder must be set before
                // the final build below, or Fresco would use its default decoder.
                imagePipelineConfigBuilder.setImageDecoder(createDecoder(imagePipelineConfigBuilder.build()));

                Fresco.initialize(context, imagePipelineConfigBuilder.build());

                // Must come after Fresco.initialize, because the controller builder supplier comes
                // from the initialised pipeline.
                CustomSimpleDraweeView.setImageSupplier(Fresco.getDraweeControllerBuilderSupplier());

            } catch (Exception e) {
                Logger.logException(e);
            }


        }

    }

    /**
     * Assembles the decoder from the given config: a platform decoder and bitmap factory from its
     * pool factory, a bitmap counting cache from its params supplier and trim registry, and, when
     * an animated factory is returned, its GIF and WebP decoders. A null factory leaves both
     * animated decoders null when they are passed to DensityAwareDecoder.
     */
    private static ImageDecoder createDecoder(ImagePipelineConfig config) {
        PlatformDecoder platformDecoder = PlatformDecoderFactory.buildPlatformDecoder(config.getPoolFactory(), config.getExperiments().isGingerbreadDecoderEnabled());
        PlatformBitmapFactory platformBitmapFactory = PlatformBitmapFactoryProvider.buildPlatformBitmapFactory(config.getPoolFactory(), platformDecoder);
        // A new counting cache instance, separate from the pipeline's own bitmap cache; in this
        // method it only feeds the animated factory.
        CountingMemoryCache<CacheKey, CloseableImage> bitmapCountingMemoryCacheSup = BitmapCountingMemoryCacheFactory.get(config.getBitmapMemoryCacheParamsSupplier(), config.getMemoryTrimmableRegistry(), config.getBitmapMemoryCacheTrimStrategy());
        ImageDecoder decoder = null;
        ImageDecoder gifDecoder = null;
        ImageDecoder webpDecoder = null;
        AnimatedFactory mAnimatedFactory = AnimatedFactoryProvider.getAnimatedFactory(platformBitmapFactory, config.getExecutorSupplier(), bitmapCountingMemoryCacheSup, false);
        if (mAnimatedFactory != null) {
            gifDecoder = mAnimatedFactory.getGifDecoder(config.getBitmapConfig());
            webpDecoder = mAnimatedFactory.getWebPDecoder(config.getBitmapConfig());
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
    public static boolean loadImage(ImageOptions imageOptions, DraweeView<GenericDraweeHierarchy> frescoImage) {

        // Stays false only on the early return. Every call that passes the null checks returns
        // true, even when the options hold no local path, remote URL or preview URL.
        boolean didLoaded = false;

        // With null options or a null view, the call is logged and nothing on the view changes.
        if (imageOptions == null || frescoImage == null) {
            Logger.logError("FrescoImageWorker loadImage illegal parameters!");
            return didLoaded;
        }

        // A view without a hierarchy gets a default one, so every getHierarchy call below is
        // non-null.
        if (!frescoImage.hasHierarchy()) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(AppContext.getContext().getResources());
            frescoImage.setHierarchy(builder.build());
        }

        frescoImage.getHierarchy().setActualImageScaleType(imageOptions.scaleType);

        // A positive resource id wins over a bitmap; with neither, the view keeps whatever
        // placeholder it already had.
        if (imageOptions.placeholderResId > 0) {
            frescoImage.getHierarchy().setPlaceholderImage(imageOptions.placeholderResId, imageOptions.placeholderScaleType);
        } else if (imageOptions.placeholderBitmap != null) {
            Drawable placeholderImage = new BitmapDrawable(AppContext.getContext().getResources(), imageOptions.placeholderBitmap);
            frescoImage.getHierarchy().setPlaceholderImage(placeholderImage, imageOptions.placeholderScaleType);
        }


        // Unlike the placeholder, a failure id of 0 passes this check, so failureBitmap is used
        // only when failureResId is negative.
        if (imageOptions.failureResId > -1) {
            frescoImage.getHierarchy().setFailureImage(imageOptions.failureResId, imageOptions.failureScaleType);
        } else if (imageOptions.failureBitmap != null) {
            Drawable failureDrawable = new BitmapDrawable(AppContext.getContext().getResources(), imageOptions.failureBitmap);
            frescoImage.getHierarchy().setFailureImage(failureDrawable, imageOptions.failureScaleType);
        }

        // RoundingParams , circle and round corner
        RoundingParams roundingParams = new RoundingParams();
        // A fresh RoundingParams replaces the view's earlier rounding on every call, so any
        // rounding from a previous load does not carry over.
        roundingParams.setRoundAsCircle(imageOptions.roundAsCircle);
        if (imageOptions.roundingMethod != null) {
            roundingParams.setRoundingMethod(imageOptions.roundingMethod);
        }
        // An overlay color of 0 means no overlay color is set.
        if (imageOptions.overlayColor != 0) {
            roundingParams.setOverlayColor(imageOptions.overlayColor);
        }

        // Corner radii apply only to non-circular images with at least one positive corner.
        // setCornersRadii takes them clockwise from top-left, so bottom-right comes before
        // bottom-left.
        if (!imageOptions.roundAsCircle && (imageOptions.cornerRadiusBottomLeft > 0f || imageOptions.cornerRadiusBottomRight > 0f || imageOptions.cornerRadiusTopLeft > 0f || imageOptions.cornerRadiusTopRight > 0f)) {
            roundingParams.setCornersRadii(imageOptions.cornerRadiusTopLeft, imageOptions.cornerRadiusTopRight, imageOptions.cornerRadiusBottomRight, imageOptions.cornerRadiusBottomLeft);
        }
        // Border color and width are applied only when hasBorder is set.
        if (imageOptions.hasBorder) {
            roundingParams.setBorder(imageOptions.borderColor, imageOptions.borderWidth);
        }
        frescoImage.getHierarchy().setRoundingParams(roundingParams);

        ImageRequestBuilder localImage = null;
        ImageRequestBuilder remoteImage = null;
        ImageRequestBuilder previewImage = null;

        // The local file request goes first in the request array when a local path and a remote
        // URL are both given.
        if (!TextUtils.isEmpty(imageOptions.localFilePath)) {

            localImage = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageOptions.localFilePath)));

            // Both dimensions must be positive. Otherwise, resize options are explicitly set to
            // null, so no resize is requested.
            if (imageOptions.localResizeWidth > 0 && imageOptions.localResizeHeight > 0) {
                //resize image to this specified width and height
                localImage.setResizeOptions(new ResizeOptions(imageOptions.localResizeWidth, imageOptions.localResizeHeight));
            } else {
                localImage.setResizeOptions((ResizeOptions) null);
            }

            // autoRotate applies the orientation stored in the image's metadata.
            localImage.setRotationOptions(RotationOptions.autoRotate());
            // Lets Fresco show an embedded thumbnail of the local file before the full decode;
            // only the local request enables this.
            localImage.setLocalThumbnailPreviewsEnabled(true);
            localImage.setProgressiveRenderingEnabled(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                localImage.setPostprocessor(imageOptions.postprocessor);
            }
        }

        if (!TextUtils.isEmpty(imageOptions.remoteUrl)) {

            // The remote URL is rewritten by ResourceConfig.getSizedUrl with argument 0 before
            // parsing; the preview request below uses 3.
            String converted = ResourceConfig.getSizedUrl(imageOptions.remoteUrl, 0);
            remoteImage = ImageRequestBuilder.newBuilderWithSource(Uri.parse(converted));

            //resize image to this specified width and height
            if (imageOptions.remoteResizeWidth > 0 && imageOptions.remoteResizeHeight > 0) {
                remoteImage.setResizeOptions(new ResizeOptions(imageOptions.remoteResizeWidth, imageOptions.remoteResizeHeight));
            } else {
                remoteImage.setResizeOptions((ResizeOptions) null);
            }
            remoteImage.setRotationOptions(RotationOptions.autoRotate());
            remoteImage.setProgressiveRenderingEnabled(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                remoteImage.setPostprocessor(imageOptions.postprocessor);
            }
        }

        ImageRequest[] imageRequest = null;
        // Order matters: the first-available controller tries the requests in sequence and moves
        // to the next when one fails, so a missing local file falls back to the remote URL. With
        // no local path and no remote URL, the array stays null.
        if (localImage != null && remoteImage != null) {
            imageRequest = new ImageRequest[]{localImage.build(), remoteImage.build()};
        } else if (localImage != null) {
            imageRequest = new ImageRequest[]{localImage.build()};
        } else if (remoteImage != null) {
            imageRequest = new ImageRequest[]{remoteImage.build()};
        }

        // The preview request sets no resize options and is used as the low-resolution image shown
        // until a main request delivers.
        if (!TextUtils.isEmpty(imageOptions.previewUrl)) {
            String converted = ResourceConfig.getSizedUrl(imageOptions.previewUrl, 3);
            previewImage = ImageRequestBuilder.newBuilderWithSource(Uri.parse(converted));

            //to the original size
            previewImage.setRotationOptions(RotationOptions.autoRotate());
            previewImage.setProgressiveRenderingEnabled(imageOptions.progressiveEnabled);
            if (imageOptions.postprocessor != null) {
                previewImage.setPostprocessor(imageOptions.postprocessor);
            }
        }

        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it instead of allocating a new one.
        builder.setOldController(frescoImage.getController());

        ImageRequest previewRequest = previewImage != null ? previewImage.build() : null;

        builder.setLowResImageRequest(previewRequest);
        builder.setFirstAvailableImageRequests(imageRequest);
        // When enabled, tapping the failure image retries the load.
        builder.setTapToRetryEnabled(imageOptions.tapToRetryEnabled);

        frescoImage.setController(builder.build());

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

        // Results are delivered through the UI-thread executor, which runs them immediately when
        // they already arrive on the UI thread.
        UiThreadImmediateExecutorService executor = UiThreadImmediateExecutorService.getInstance();
        // An empty uri fails synchronously on the caller's thread; a null callback is tolerated
        // here.
        if (TextUtils.isEmpty(uri)) {
            if (itemCallback != null) {
                itemCallback.onFailure();
            }
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
        // fetchEncodedImage yields the undecoded bytes from cache or network, not a decoded
        // bitmap; LocalBitmapDataSource is the subscriber that receives them together with the
        // callback.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, AppContext.getContext());
        LocalBitmapDataSource localDataSource = new LocalBitmapDataSource(itemCallback);
        dataSource.subscribe(localDataSource, executor);
    }

    // 内存不足时依次降低位图配置和采样率重新解码
    static Bitmap getAdjustableBitmapFromStream(InputStream inputStream) {
        // Returns null for a null stream, a read failure, bytes BitmapFactory cannot decode, or an
        // out-of-memory error on every attempt.
        Bitmap bitmap = null;
        if (inputStream != null) {
            byte[] data;
            try {
                // The whole stream is buffered so that the same bytes can be decoded up to three
                // times.
                data = ByteStreams.toByteArray(inputStream);
            } catch (Throwable e) {
                Logger.logTaggedError("FrescoImageWorker", "getAdjustableBitmapFromStream mjl");
                return null;
            }
            try {
                // The first attempt uses BitmapFactory defaults: ARGB_8888 at full size.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError e) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 halves the bytes per pixel for the second attempt.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (OutOfMemoryError e1) {
                    // A sample size of 2 halves each dimension. For example, a 4000x3000 image at
                    // RGB_565 drops from 24,000,000 bytes to 2000x1500, which is 6,000,000 bytes.
                    options.inSampleSize = 2;
                    try {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } catch (Throwable e2) {
                        // The last attempt catches any Throwable, logs it and leaves bitmap null.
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

        // An empty uri fails synchronously; otherwise every result arrives through the data
        // source.
        if (TextUtils.isEmpty(uri)) {
            if (itemCallback != null) {
                itemCallback.onFailure();
            }
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
        // Downloads into the disk cache at high priority without decoding. The DataSource carries
        // no value, only completion, failure and progress.
        DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, AppContext.getContext(), Priority.HIGH);

        FileCopyDataSource fileDataSource = new FileCopyDataSource(itemCallback, uri);

        // CallerThreadExecutor runs the subscriber on whichever pipeline thread delivers the
        // result, so callbacks may arrive off the UI thread.
        CallerThreadExecutor callerExecutor = CallerThreadExecutor.getInstance();

        dataSource.subscribe(fileDataSource, callerExecutor);
    }

    /**
     * 获取本地已经下载的文件，若没有缓存到本地则返回null
     *
     * @param uri 文件的远程uri
     * @return 缓存文件
     */
    public static File getCachedFile(String uri) {

        // An empty uri returns null straight away.
        if (!TextUtils.isEmpty(uri)) {

            // A plain request built from the uri. Encoded keys depend only on the URI, so this
            // matches entries written by prefetch or by earlier loads of the same URI.
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            // Uses the same key factory as the pipeline, so a cacheKey carried in the uri maps to
            // the shared entry; callerContext plays no part in encoded keys.
            CacheKey cacheKey = ImageCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);

            BinaryResource resource = null;
            Fresco.getImagePipelineFactory();

            // The main file cache is checked before the small-image cache; a key found in neither
            // returns null.
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                Fresco.getImagePipelineFactory();
                resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            } else {
                Fresco.getImagePipelineFactory();
                if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                    Fresco.getImagePipelineFactory();
                    resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                }
            }

            if (resource != null) {
                // The resource is read as a FileBinaryResource to reach the file on disk.
                File cachedFile = ((FileBinaryResource) resource).getFile();
                if (cachedFile != null) {
                    return cachedFile;
                }
            }
        }

        return null;
    }

    /**
     * Clears Fresco's memory caches. Any exception, for example when Fresco was never initialised,
     * is ignored.
     */
    static void clearMemoryCache() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
        }
    }


}
