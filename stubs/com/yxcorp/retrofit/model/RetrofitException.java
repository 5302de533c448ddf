// Stand-in for the maker's retrofit library (com.yxcorp.retrofit): a failed API call (cause,
// request, HTTP code, message).
package com.yxcorp.retrofit.model;

import okhttp3.Request;

public class RetrofitException extends Exception {
    public RetrofitException(Throwable cause, Request request, int responseCode, String errorMessage) {
        super(errorMessage, cause);
    }
}
