/*
 * Value holder for an ad scene: its id, an ad type and a preload flag.
 */
package com.kwai.chat.components.myads.base;

import android.text.TextUtils;

public class AdsSceneInfo {
    private String sceneId;
    private int adsType;
    private boolean isPreLoad;

    public AdsSceneInfo(String sceneId, int adsType, boolean isPreLoad) {
        this.sceneId = sceneId;
        this.adsType = adsType;
        this.isPreLoad = isPreLoad;
    }

    public int getAdsType() {
        return adsType;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Preloading counts only when there is a scene id. For example, a null or empty id with
     * isPreLoad true gives false.
     */
    public boolean isNeedPreLoad() {
        return !TextUtils.isEmpty(sceneId) && isPreLoad;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
