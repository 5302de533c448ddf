/*
 * Derives every Fresco cache key from a request's source URI. A URI may carry a JSON suffix after
 * "_property_key_" whose cacheKey replaces the whole URL, so different URLs with the same cacheKey
 * share cache entries. Encoded keys hold only that string. Bitmap keys add resize, rotation and
 * decode options, and postprocessed keys also add the postprocessor's key and class name. A single
 * eager instance serves both the pipeline config and getCachedFile.
 */
package com.aldalin.sixgame.core.fresco;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCacheKeyFactory implements CacheKeyFactory {

    private static ImageCacheKeyFactory instance = new ImageCacheKeyFactory();

    /**
     * Protected so that subclasses can override getCacheKeyFromUri; other callers use getInstance.
     */
    protected ImageCacheKeyFactory() {

    }

    public static ImageCacheKeyFactory getInstance() {

        return instance;
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {

        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        Postprocessor postprocessor = imageRequest.getPostprocessor();
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }
        return new BitmapMemoryCacheKey(getCacheKeyFromUri(imageRequest.getSourceUri()), // Original uri is used as the base
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest imageRequest, @Nullable Object callerContext) {

        Uri uri = imageRequest.getSourceUri();
        // Resize and rotation are left out, so all variants of one source share a single disk
        // entry.
        return new SimpleCacheKey(getCacheKeyFromUri(uri));
    }

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {

        return new BitmapMemoryCacheKey(getCacheKeyFromUri(imageRequest.getSourceUri()), // Original uri is used as the base
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri mainUri, @Nullable Object callerContext) {

        // Keys on the given mainUri rather than the request's source URI.
        return new SimpleCacheKey(getCacheKeyFromUri(mainUri));
    }


    /**
     * For example, a.png_property_key_{"cacheKey":"a1"} becomes a1. Invalid JSON, a missing or
     * empty cacheKey, or nothing after the marker leave the full URL; with repeated markers, only
     * the text between the first and second is parsed.
     */
    protected String getCacheKeyFromUri(Uri uri) {

        String imageUrl = uri.toString();
        String[] splits = imageUrl.split("_property_key_");

        if (splits.length != 1) {

            String property = splits[1];

            String cacheKey = null;

            try {
                JSONObject propertyJson = new JSONObject(property);
                cacheKey = propertyJson.getString("cacheKey");
            } catch (JSONException e1) {
            }

            if (!TextUtils.isEmpty(cacheKey)) {
                imageUrl = cacheKey;
            }
        }

        return imageUrl;
    }
}
