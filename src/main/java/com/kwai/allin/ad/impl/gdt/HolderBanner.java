/*
 * Carries the state of one banner request: the slot id, banner view, position and listener set at
 * construction, plus extra parameters and an activity that are attached later through setters and
 * stay null until then.
 */
package com.kwai.allin.ad.impl.gdt;

import android.app.Activity;

import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Position;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HolderBanner {
    private final String slotId;
    private final UnifiedBannerView tempBanner;
    private final OnADListener onADListener;
    private Map<String, Object> params;
    /**
     * Weak so the holder does not keep the activity alive; getWeakAct returns null before
     * addActivity, and the reference yields null once the activity is collected.
     */
    private WeakReference<Activity> mWeakAct;
    private final Position position;

    public HolderBanner(String slotId, UnifiedBannerView tempBanner, Position position, OnADListener onADListener) {
        this.slotId = slotId;
        this.tempBanner = tempBanner;
        this.position = position;
        this.onADListener = onADListener;
    }

    public void addActivity(Activity mkAct) {
        this.mWeakAct = new WeakReference<>(mkAct);
    }

    public OnADListener getOnADListener() {
        return onADListener;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Position getPosition() {
        return position;
    }

    public String getSlotId() {
        return slotId;
    }

    public UnifiedBannerView getTempBanner() {
        return tempBanner;
    }

    public WeakReference<Activity> getWeakAct() {
        return mWeakAct;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
