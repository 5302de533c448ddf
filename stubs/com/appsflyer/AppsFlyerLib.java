// Stand-in for the AppsFlyer SDK (com.appsflyer), whose artifacts Maven Central does not serve:
// settings and events are accepted and dropped (there is no attribution service here).
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void setCustomerUserId(String userId) {
    }

    public void startTracking(Application application, String devKey) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
