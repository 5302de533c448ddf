/*
 * Maps game ids to a share image URL and a corner icon URL, both parsed from a JSON object. The
 * values are read through static lookups on the manager's current share config.
 */
package com.aldalin.sixgame.core.config.app;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.log.Logger;

public class GameResultShareConfig extends BaseConfig {

    public HashMap<String, GameShareInfo> shareInfos;

    public static class GameShareInfo {
        // 分享使用的图片
        public String imageUrl;
        // 角标的icon
        public String cornerIconUrl;
    }

    public GameResultShareConfig() {
        shareInfos = new HashMap<>();
    }

    /**
     * Returns null when the game id has no entry, including before any config is loaded.
     */
    public static String getCornerIconUrl(String gameId) {
        GameShareInfo gameShareInfo = AppConfigManager.getInstance().getShareConfig().shareInfos.get(gameId);
        return gameShareInfo == null ? null : gameShareInfo.cornerIconUrl;
    }

    public static String getShareImageUrl(String gameId) {
        GameShareInfo gameShareInfo = AppConfigManager.getInstance().getShareConfig().shareInfos.get(gameId);
        return gameShareInfo == null ? null : gameShareInfo.imageUrl;
    }

    @Override
    protected void parse(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // getJSONObject throws if data, or a game's value, is missing or is not an object; the
            // catch logs the error and keeps the entries already added.
            JSONObject gameJsons = dataJson.getJSONObject("data");
            Iterator<String> it = gameJsons.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONObject game = gameJsons.getJSONObject(key);
                GameShareInfo shareInfo = new GameShareInfo();
                // optString yields an empty string for a missing field, so the entry exists with
                // blank URLs rather than null.
                shareInfo.imageUrl = game.optString("game_result_share_img");
                shareInfo.cornerIconUrl = game.optString("game_result_share_corner_icon");
                shareInfos.put(key, shareInfo);
            }
        } catch (Exception e) {
            Logger.logError("parse game result page share config:" + e);
        }
    }
}
