/*
 * RxJava mapping function that unwraps a PayResponse into its data payload. Any other input type
 * fails with ClassCastException.
 */
package pay.mapper;

import com.yxcorp.gateway.pay.response.PayResponse;

import io.reactivex.functions.Function;

public class ResponseDataMapper<T> implements Function {
    @Override
    public Object apply(Object response) {
        return ((PayResponse) response).getData();
    }
}
