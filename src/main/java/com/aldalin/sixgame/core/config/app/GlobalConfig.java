/*
 * Holds global settings: the share download URL, QR code prefix, reward tips, invite award images
 * and home refresh interval. The static getters read the manager's current global config, and
 * parse replaces the constructor defaults from a JSON string.
 */
package com.aldalin.sixgame.core.config.app;

import org.json.JSONObject;

import app.log.Logger;

public class GlobalConfig extends BaseConfig {

    private String shareDownloadUrl;
    private String referCodePrefix;
    private String newUserRewardTips;
    private String inputInviteAwardImg;
    private String inviteAwardImg;
    private int gameHomeRefreshInterval;

    public GlobalConfig() {
        shareDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.kwai.sogame";
        referCodePrefix = "";
        newUserRewardTips = "";
        // 5*60*1000 = 300,000, used when no global config has been loaded.
        gameHomeRefreshInterval = 5 * 60 * 1000;
        inputInviteAwardImg = "";
        inviteAwardImg = "";
    }

    /**
     * These getters never receive a null config, since the manager falls back to a default
     * instance.
     */
    public static String getInputInviteAwardImg() {
        return AppConfigManager.getInstance().getGlobalConfig().inputInviteAwardImg;
    }

    public static String getInviteAwardImg() {
        return AppConfigManager.getInstance().getGlobalConfig().inviteAwardImg;
    }

    public static int getRefreshInterval() {
        return AppConfigManager.getInstance().getGlobalConfig().gameHomeRefreshInterval;
    }

    public static String getNewUserRewardTips() {
        return AppConfigManager.getInstance().getGlobalConfig().newUserRewardTips;
    }

    public static String getQrCodePrefix() {
        return AppConfigManager.getInstance().getGlobalConfig().referCodePrefix;
    }

    public static String getShareDownloadUrl() {
        return AppConfigManager.getInstance().getGlobalConfig().shareDownloadUrl;
    }


    @Override
    protected void parse(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // The version is read from the JSON here, but a server refresh overwrites it with the
            // entry's version.
            version = dataJson.optLong("version");
            // The result is discarded, so this key changes nothing.
            dataJson.optString("default_launch_page", "");
            // The opt calls return "" or 0 for missing keys, so an absent key still replaces the
            // constructor default; for example, a missing refresh interval becomes 0. Only a
            // failure to parse the whole string keeps every default.
            shareDownloadUrl = dataJson.optString("share_download_app_url_android");
            referCodePrefix = dataJson.optString("qr_code_prefix");
            newUserRewardTips = dataJson.optString("new_user_login_reward_tips_money");
            gameHomeRefreshInterval = dataJson.optInt("game_home_refresh_interval");
            inputInviteAwardImg = dataJson.optString("award_img_in_input_invite_code_page");
            inviteAwardImg = dataJson.optString("award_img_in_invite_code_page");
        } catch (Exception e) {
            Logger.logError("parse global config:" + e);
        }
    }
}
