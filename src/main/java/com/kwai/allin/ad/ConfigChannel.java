/*
 * Mutable holder for an ad channel choice: a default channel name, an ordered list of further
 * channel names, and one string per ad format, each kept in a public field that also has a plain
 * getter and setter.
 */
package com.kwai.allin.ad;

import java.util.List;

public class ConfigChannel {
    public String defChannel;
    public String banner; public String interaction;
    public String video;public String rewardVideo;

    public String getBanner() {
        return banner;
    }

    public String getDefChannel() {
        return defChannel;
    }


    public List<String> getDefaultList() {
        return defaultList;
    }

    /**
     * Stays null unless set; the parser in DefaultConfig leaves it null when the reply has no
     * non-empty priority array, so readers must check for null.
     */
    public List<String> defaultList;

    public String getInteraction() {
        return interaction;
    }

    public String getRewardVideo() {
        return rewardVideo;
    }

    public String getVideo() {
        return video;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDefChannel(String defChannel) {
        this.defChannel = defChannel;
    }

    public void setDefaultList(List<String> defaultList) {
        this.defaultList = defaultList;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public void setRewardVideo(String rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
