// Stand-in for the maker's ad SDK (com.kwad.sdk), which is not in the tree and is not fetched:
// init keeps the context. There is no ad service here, so the ad manager reports error 40003
// "no ad" for every load through the app's listener.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.protocol.model.AdScene;

public final class KsAdSDK {
    private static Context context;
    private static final IAdRequestManager AD_MANAGER = new IAdRequestManager() {
        @Override
        public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
            listener.onError(40003, "no ad");
        }

        @Override
        public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
            listener.onError(40003, "no ad");
        }
    };

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static IAdRequestManager getAdManager() {
        return AD_MANAGER;
    }
}
