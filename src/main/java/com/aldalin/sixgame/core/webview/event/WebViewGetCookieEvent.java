/*
 * Carries user and device fields that Gson reads and writes under the names in the SerializedName
 * annotations, with soft_did keeping its underscore in JSON. All values are fixed by the
 * constructor, and there are no setters. getDid, getPassToken and getSoftDid turn null into an
 * empty string, while getAppVer, getChannel and getPlatform can return null.
 */
package com.aldalin.sixgame.core.webview.event;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.chat.components.utils.StringUtils;

/**
 * Keep holds this class through code shrinking, since Gson reaches its fields by reflection.
 */
@Keep
public class WebViewGetCookieEvent {

    @SerializedName("userId")
    private long userId;

    @SerializedName("passToken")
    private String passToken;

    @SerializedName("did")
    private String did;

    @SerializedName("soft_did")
    private String soft_did;

    @SerializedName("appVer")
    private String appVer;

    @SerializedName("platform")
    private String platform;

    @SerializedName("channel")
    private String channel;

    public WebViewGetCookieEvent(long userId, String passToken, String did, String soft_did, String appVer, String platform, String channel) {
        this.userId = userId;
        this.passToken = passToken;
        this.did = did;
        this.soft_did = soft_did;
        this.appVer = appVer;
        this.platform = platform;
        this.channel = channel;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getChannel() {
        return channel;
    }

    public String getDid() {
        return StringUtils.nullToEmpty(did);
    }

    public String getPassToken() {
        return StringUtils.nullToEmpty(passToken);
    }

    public String getPlatform() {
        return platform;
    }

    public String getSoftDid() {
        return StringUtils.nullToEmpty(soft_did);
    }

    public long getUserId() {
        return userId;
    }
}
