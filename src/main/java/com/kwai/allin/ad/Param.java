/*
 * Carries the app credentials, ad slot ids, banner placement and sizes, and an implementation
 * class used for ad setup, as public fields with matching accessors. The numeric sizes start with
 * defaults and are plain ints with no range checks.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.IAD;

public class Param {

    public String appId;
    public String appKey;
    public String channel;
    public String videoId;
    public String rewardVideoId;
    public Position bannerPosition;
    public String bannerId;
    public String interactId;

    /**
     * A Boolean rather than a boolean, so null can mean the orientation was never set; the getter
     * returns that null, and unboxing it directly throws a NullPointerException.
     */
    private Boolean videoPortrait;
    /**
     * The banner size defaults to 600 by 90 and the interaction size to 1 by 1 until a setter
     * replaces them.
     */
    public int bannerWidth = 600;
    public int bannerHeight = 90;
    public int interactWidth = 1;
    public int interactHeight = 1;
    /**
     * Defaults to true, so notifications stay on unless this is turned off.
     */
    private boolean showNotification = true;
    /**
     * Typed as Class<IAD>, so only IAD.class itself fits; a class object for an implementing type
     * needs an unchecked cast.
     */
    public Class<IAD> clazzName;


    public Param() {
    }

    /**
     * Sets only the three identity fields; everything else keeps its default.
     */
    public Param(String appId, String appKey, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public String getBannerId() {
        return bannerId;
    }

    public Position getBannerPosition() {
        return bannerPosition;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public String getChannel() {
        return channel;
    }

    public Class<IAD> getClazzName() {
        return clazzName;
    }

    public int getInteractHeight() {
        return interactHeight;
    }

    public String getInteractId() {
        return interactId;
    }

    public int getInteractWidth() {
        return interactWidth;
    }

    public boolean getShowNotification() {
        return showNotification;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public Boolean getVideoPortrait() {
        return videoPortrait;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerPosition(Position bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setClazzName(Class<IAD> clazzName) {
        this.clazzName = clazzName;
    }

    public void setInteractHeight(int interactHeight) {
        this.interactHeight = interactHeight;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public void setInteractWidth(int interactWidth) {
        this.interactWidth = interactWidth;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setRewardVideoId(String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Takes a primitive and boxes it, so once the value is set, this setter cannot make it null
     * again.
     */
    public void setVideoPortrait(boolean videoPortrait) {
        this.videoPortrait = videoPortrait;
    }

    @Override
    public String toString() {
        return "Param{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", clazzName=" + clazzName +
                ", bannerId='" + bannerId + '\'' +
                ", interactId='" + interactId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", rewardVideoId='" + rewardVideoId + '\'' +
                ", bannerPosition=" + bannerPosition +
                ", bannerWidth=" + bannerWidth +
                ", bannerHeight=" + bannerHeight +
                ", interactWidth=" + interactWidth +
                ", interactHeight=" + interactHeight +
                '}';
    }
}
