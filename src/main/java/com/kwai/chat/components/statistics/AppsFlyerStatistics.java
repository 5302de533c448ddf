/*
 * Sends app events to the AppsFlyer SDK through its shared AppsFlyerLib instance. The constructor
 * configures that instance and starts tracking, so it must run before any event reaches this
 * class. The event methods then copy their attributes into the Object-valued map the SDK takes.
 * Page and lifecycle callbacks do nothing here.
 */
package com.kwai.chat.components.statistics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import app.context.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerStatistics implements IStatistics {

    private static final String KEY_DEV = "YOUR_APPSFLYER_DEV_KEY";

    public AppsFlyerStatistics(String appChannel, String deviceId, long userId) {
        AppsFlyerLib.getInstance().setAppId(appChannel);
        AppsFlyerLib.getInstance().setAndroidIdData(deviceId);

        // A non-positive id leaves the customer user id unset; setUserId can supply it later.
        if (userId > 0) {
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(userId));
        }

        AppsFlyerLib.getInstance().startTracking(AppContext.getApplication(), KEY_DEV);
    }

    /**
     * Unlike the constructor, this sets the id with no check, so 0 or a negative value is passed
     * on as its decimal string.
     */
    public static void setUserId(long userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(userId));
    }

    @Override
    public void onEvent(String eventId, int olderVersionLabel) {
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), eventId, null);
    }

    @Override
    public void onEventValue(String eventId, Map<String, String> map, int du, int count) {
        // Copied into a new map because trackEvent takes a Map<String, Object>; du and count are
        // not forwarded.
        Map<String, Object> params = new HashMap<>();
        params.putAll(map);
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), eventId, params);
    }

    @Override
    public void onEvent(String eventId, HashMap attributes, int count) {
        Map<String, Object> params = new HashMap<>();
        params.putAll(attributes);
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), eventId, params);
    }

    @Override
    public void onPageEnd(String id, int olderVersionLabel) {

    }

    @Override
    public void onPageStart(String id, int olderVersionLabel) {

    }

    @Override
    public void onPause(Context context, int olderVersionLabel) {

    }

    @Override
    public void onResume(Context context, int olderVersionLabel) {

    }
}
