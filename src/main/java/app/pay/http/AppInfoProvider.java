/*
 * Supplies app, device, user, session and location details plus the Android Context;
 * RetrofitFactory holds one, whose Context feeds connectivity checks before retries.
 */
package app.pay.http;

import android.content.Context;

public interface AppInfoProvider {

    String getVersionName();

    int getNetworkType();

    String getAppId();

    String getDeviceId();

    String getChannel();

    String getUserId();

    String getSessionToken();

    String getUserAgent();

    String getImei();

    String getOsVersion();

    String getLatitude();

    String getLongitude();

    Context getContext();

    boolean isDebugMode();
}
