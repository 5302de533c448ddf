/*
 * Declares the extension points behind RetryingApiClient: HeaderHook for filling headers and
 * device info and recording requests, and Signer for producing String pairs for tokens and
 * requests.
 */
package app.pay.http;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.Map;

import javax.annotation.Nonnull;

import okhttp3.Request;

public interface RequestHooks {

    /**
     * The add methods receive a caller's map to fill in, and getHeaders is declared never to
     * return null.
     */
    public interface HeaderHook {
        @NonNull
        Map<String, String> getHeaders();

        void addDefaultHeaders(@Nonnull Map<String, String> headers);

        void recordRequest(@Nonnull Request request, @Nonnull Map<String, String> urlParams, @Nonnull Map<String, String> signatureParams, String userToken);

        void addDeviceInfo(@Nonnull Map<String, String> deviceInfo);
    }

    public interface Signer {
        Pair<String, String> signToken(String url, String method);

        Pair<String, String> signRequest(Request request, Map<String, String> reqHeaders, Map<String, String> headerParams);
    }
}
