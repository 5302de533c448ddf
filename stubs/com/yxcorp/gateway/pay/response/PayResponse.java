// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): a gateway reply (code, message, data).
package com.yxcorp.gateway.pay.response;

public class PayResponse<T> {
    private final String code;
    private final String msg;
    private final T data;

    public PayResponse(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
