/*
 * Contract for starting an authorization from an activity with a parameter string, reporting
 * through a status callback.
 */
package pay.verify;

import android.app.Activity;
import android.support.annotation.NonNull;

import pay.verify.callback.PayStatusCallback;

public interface WechatAuthHandler {
    void launchAuth(@NonNull Activity activity, @NonNull String params, PayStatusCallback callback);
}
