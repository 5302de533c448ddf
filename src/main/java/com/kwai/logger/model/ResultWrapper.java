/*
 * Immutable holder for a network response, exposing its payload, a numeric code taken from the
 * constructor's result argument, and a message.
 */
package com.kwai.logger.model;

/**
 * @description 网络请求的wrapper
 */
public class ResultWrapper<T> {
    private final T data;
    private final int code;
    private final String message;

    public ResultWrapper(T data, int result, String message, String log_id, long server_time,
                         long request_id__int64) {
        this.data = data;
        this.code = result;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
