/*
 * Contract for checking a name and an id-card number together with extra input data, reporting
 * through the given callback.
 */
package pay.verify;

import android.app.Activity;

import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

import pay.verify.callback.RealNameCallback;

public interface RealNameVerifier {
    void verifyRealName(Activity activity, String name, String idCard,
                        JsVerifyRealNameInfoParams.InputData input,
                        RealNameCallback callback);
}
