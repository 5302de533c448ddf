/*
 * Implements HeaderHook without any behavior: getHeaders returns a new, empty, mutable map on
 * every call, and the other three hooks leave their arguments unchanged.
 */
package app.pay.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HeaderParams implements RequestHooks.HeaderHook {

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public void addDefaultHeaders(Map<String, String> headers) {
    }

    @Override
    public void recordRequest(Request request, Map<String, String> urlParams, Map<String, String> signatureParams, String userToken) {
    }

    @Override
    public void addDeviceInfo(Map<String, String> deviceInfo) {
    }

}
