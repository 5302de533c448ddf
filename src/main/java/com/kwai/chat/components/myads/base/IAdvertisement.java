package com.kwai.chat.components.myads.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * One ad SDK behind the app's ad scenes: loads and shows the scenes' ads and reports through the
 * IAdsCallback; some SDKs also want the activity lifecycle.
 */
public interface IAdvertisement {
    void init(Context context, String appId, String appName, boolean isDebug, Object... args);

    void setAdsCallback(IAdsCallback callback);

    void setAllSceneIds(List<AdsSceneInfo> sceneIds);

    boolean hasPreLoaded();

    void preloadAds(Activity activity, boolean needPreload);

    boolean isReady(String sceneId, int adsType);

    boolean showAds(Activity activity, String sceneId, int adsType, String sceneDesc);

    void destroy();

    boolean needRegisterLifecycleFunc();

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void reportNegativeEvent(Object data);
}
