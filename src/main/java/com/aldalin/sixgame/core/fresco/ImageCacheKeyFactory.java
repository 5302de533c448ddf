package com.aldalin.sixgame.core.fresco;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton. Every key is derived through getCacheKeyFromUri, so URLs carrying the same cacheKey
 * property share cache entries.
 */
public class ImageCacheKeyFactory implements c.d.g.b.m {

    private static ImageCacheKeyFactory instance = new ImageCacheKeyFactory();

    protected ImageCacheKeyFactory() {

    }

    public static ImageCacheKeyFactory getInstance() {

        return instance;
    }

    @Override
    public com.facebook.cache.common.a_2 b(ImageRequest imageRequest, Object callerContext) {

        com.facebook.cache.common.a_2 postprocessorCacheKey = null;
        String postprocessorName = null;
        com.facebook.imagepipeline.request.b_2 postprocessor = imageRequest.f();
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.a();
            postprocessorName = postprocessor.getClass().getName();
        }
        return new c.d.g.b.d_2(getCacheKeyFromUri(imageRequest.p()), // Original uri is used as the base
                imageRequest.l(),
                imageRequest.n(),
                imageRequest.c(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public com.facebook.cache.common.a_2 c(ImageRequest imageRequest, @Nullable Object callerContext) {

        Uri uri = imageRequest.p();
        return new com.facebook.cache.common.f(getCacheKeyFromUri(uri));
    }

    @Override
    public com.facebook.cache.common.a_2 a(ImageRequest imageRequest, Object callerContext) {

        return new c.d.g.b.d_2(getCacheKeyFromUri(imageRequest.p()), // Original uri is used as the base
                imageRequest.l(),
                imageRequest.n(),
                imageRequest.c(),
                null,
                null,
                callerContext);
    }

    @Override
    public com.facebook.cache.common.a_2 a(ImageRequest request, Uri mainUri, @Nullable Object callerContext) {

        return new com.facebook.cache.common.f(getCacheKeyFromUri(mainUri));
    }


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
