/*
 * Signs a request from its HTTP method, path and parameters with HMAC-SHA256 under a
 * Base64-encoded key. Common and request parameters are merged and joined with a fresh salt from
 * UniqueId. The salt's bytes are placed before the MAC in a URL-safe Base64 result. An empty key
 * yields an empty signature.
 */
package com.kwai.middleware.azeroth.preconditions;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import app.ui.resids.CommonUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String sign(String method, String path, Map<String, String> commonParams, Map<String, String> requestParams, String signKey) {
        if (TextUtils.isEmpty(signKey)) {
            return "";
        }
        Map<String, String> params = new HashMap<>();
        if (commonParams != null) {
            params.putAll(commonParams);
        }

        if (requestParams != null) {
            // Added second, so a key present in both maps keeps the request value.
            params.putAll(requestParams);
        }

        return computeSign(method, path, params, signKey);
    }


    @SuppressWarnings({"checkstyle:innerassignment", "checkstyle:magicnumber"})
    private static String computeSign(String method, String path, @NonNull Map<String, String> params, String signKey) {
        if (TextUtils.isEmpty(signKey)) {
            return "";
        }

        List<String> keys = new ArrayList<>();

        keys.add(method.toUpperCase().trim());
        keys.add(path.trim());

        List<String> paramFields = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys starting with two underscores are left out of the signed string.
            if (!entry.getKey().startsWith("__")) {
                paramFields.add(entry.getKey() + '=' + CommonUtils.nullToEmpty(entry.getValue()));
            }
        }
        try {
            // Sorting makes the result independent of HashMap iteration order, e.g. b=2 and a=1
            // always sign as a=1 then b=2.
            Collections.sort(paramFields);
        } catch (Exception e) {
            //ignore
            e.printStackTrace();
        }
        keys.addAll(paramFields);

        UniqueId salt = UniqueId.create();
        keys.add(salt.toString().trim());
        // Example: method get, path /api/x, params a=1 and b=2, and salt 123 give
        // GET&/api/x&a=1&b=2&123.
        String signString = TextUtils.join("&", keys);

        // Android's Base64.decode throws IllegalArgumentException on malformed input, and that is
        // not caught here.
        byte[] apiSignKeyData = Base64.decode(signKey, Base64.DEFAULT);
        byte[] signData = signString.getBytes(UTF_8);
        byte[] hmac;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(apiSignKeyData, "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            hmac = mac.doFinal(signData);
        } catch (Exception e) {
            // If the MAC cannot be computed, the result carries only the salt.
            hmac = new byte[0];
        }
        byte[] saltData = salt.toBytes();
        byte[] encryptData = new byte[saltData.length + hmac.length];

        System.arraycopy(saltData, 0, encryptData, 0, saltData.length);
        System.arraycopy(hmac, 0, encryptData, saltData.length, hmac.length);

        // 8 salt bytes plus 32 MAC bytes make 40 bytes, which encode to 54 unpadded URL-safe
        // characters.
        return Base64.encodeToString(encryptData, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }
}
