/*
 * Holds the ad setup for the app's business scenes: a sparse map from an integer scene key to that
 * scene's list of AdsSceneInfo entries, plus one ad-type value. Each setter replaces its field
 * whole, and the getters give null for scenes (or -1 for the type) until something is set.
 */
package com.aldalin.sixgame.core.advertisement;

import android.util.SparseArray;

import com.kwai.chat.components.myads.base.AdsSceneInfo;

import java.util.List;

public class AdsSceneConfig {
    // key:业务场景key  Value:对应业务场景的广告列表
    private SparseArray<List<AdsSceneInfo>> mAdsScenesArray;
    /**
     * -1 means no ad type has been set; nothing here limits which values setShowAdType accepts.
     */
    private int mShowAdType = -1;

    public AdsSceneConfig() {
    }

    /**
     * Returns null both when no map is set and when the key is missing, so the two cases look the
     * same to callers; hasSceneIds gives that answer as a boolean.
     */
    public List<AdsSceneInfo> getAdsScenes(int sceneId) {
        if (mAdsScenesArray != null) {
            return mAdsScenesArray.get(sceneId);
        } else {
            return null;
        }
    }

    public int getShowAdType() {
        return mShowAdType;
    }

    public boolean hasSceneIds(int sceneId) {
        return mAdsScenesArray != null && mAdsScenesArray.get(sceneId) != null;
    }

    public void setAdsScenes(SparseArray<List<AdsSceneInfo>> adsScenes) {
        mAdsScenesArray = adsScenes;
    }

    public void setShowAdType(int showAdType) {
        mShowAdType = showAdType;
    }

}
