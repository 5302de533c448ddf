/*
 * A singleton Fresco CacheKeyFactory that builds keys from ResourceConfig.cacheKey applied to the
 * URI string, not from the raw URI. Bitmap keys combine that string with the request's resize,
 * rotation and decode options and the caller context. The postprocessed variant also adds the
 * postprocessor's cache key and class name. Encoded keys are a SimpleCacheKey of the string alone,
 * so decode-side options never split the encoded cache.
 */
package com.aldalin.sixgame.core.fresco;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.aldalin.sixgame.core.config.app.ResourceConfig;

public class SixgameCacheKeyFactory implements CacheKeyFactory{
    /**
     * The instance is created when the class loads. The constructor is protected, but getInstance
     * always returns this one instance.
     */
    private static SixgameCacheKeyFactory sInstance = new SixgameCacheKeyFactory();

    protected SixgameCacheKeyFactory() {
        super();
    }

    public static SixgameCacheKeyFactory getInstance() {
        return sInstance;
    }

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
        // The postprocessor key and name are passed as null, so requests that differ only in their
        // postprocessor share this key.
        return new BitmapMemoryCacheKey(
                getCacheKey(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    /**
     * Every key method goes through this call. Two URIs that ResourceConfig.cacheKey maps to the
     * same string therefore share cache entries.
     */
    protected String getCacheKey(Uri uri) {
        return ResourceConfig.cacheKey(uri.toString());
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext) {
        Uri sourceUri = request.getSourceUri();
        return getEncodedCacheKey(request, sourceUri, callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        CacheKey postprocessorKey = null;
        String postProcessorName = null;
        Postprocessor postprocessor;
        // When the request has no postprocessor, both values stay null and the key matches what
        // getBitmapCacheKey builds.
        if ((postprocessor = request.getPostprocessor()) != null) {
            postprocessorKey = postprocessor.getPostprocessorCacheKey();
            postProcessorName = postprocessor.getClass().getName();
        }

        return new BitmapMemoryCacheKey(
                getCacheKey(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                postprocessorKey,
                postProcessorName,
                callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, @Nullable Object callerContext) {
        // The request argument does not affect the key; only the given uri does.
        return new SimpleCacheKey(getCacheKey(uri));
    }
}
