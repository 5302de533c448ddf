/*
 * Callback contract that delivers a payment outcome: result code, error message, raw response and
 * parsed callback data.
 */
package pay.listener;

import com.yxcorp.gateway.pay.response.PayCallbackData;

public interface PaymentCallback {
    void onPayResult(int resultCode, String errorMsg, String response, PayCallbackData callbackData);
}
