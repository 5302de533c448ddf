/*
 * Contract for delivering a result to an activity. The callback may be null.
 */
package pay.verify;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pay.verify.callback.PayResultCallback;

public interface LauncherHandler {
    void dispatchResult(@NonNull Activity activity, @Nullable PayResultCallback callback);
}
