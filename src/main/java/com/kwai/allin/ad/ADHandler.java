package com.kwai.allin.ad;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A loaded ad, handed to onAdLoad; show() puts it on screen. Each ad SDK plugin fills in showImpl.
 */
public abstract class ADHandler {
    protected final String mSlotId;
    protected final String mChannel;
    protected final int mCallFrom;
    /**
     * 0 banner, 1 interstitial, 2 video, 3 reward video.
     */
    protected final int mAdType;

    public ADHandler(String slotId, String channel, int callFrom, int adType) {
        mSlotId = slotId;
        mChannel = channel;
        mCallFrom = callFrom;
        mAdType = adType;
    }

    public String getSlotId() {
        return mSlotId;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getAdType() {
        return mAdType;
    }

    /**
     * The banner view; null for the other kinds.
     */
    public View getView() {
        return null;
    }

    public void show(Activity activity) {
        show(activity, new HashMap<String, String>());
    }

    public void show(Activity activity, Map<String, String> extList) {
        showImpl(activity, extList != null ? extList : new HashMap<String, String>());
    }

    protected abstract void showImpl(Activity activity, Map<String, String> extList);
}
