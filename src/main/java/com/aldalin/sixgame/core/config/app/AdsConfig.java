/*
 * Turns the ads config JSON into a map from scene key to AdsSceneConfig and answers lookups of ad
 * scene ids from it. parseJSONString reads android.scene_keys. For each key it records a
 * showAdType and groups the entries of scene_ids into lists keyed by advertiserId. The static
 * lookups do not read the object they are called on but the instance held by AppConfigManager, so
 * they reflect whatever that instance parsed last. getAdsSceneId picks one id for a key and ad
 * type, while getAllAdsSceneInfos gathers the infos for a scene across all keys.
 */
package com.aldalin.sixgame.core.config.app;

import android.text.TextUtils;
import android.util.SparseArray;

import com.kwai.chat.components.myads.base.AdsSceneInfo;
import app.log.Logger;
import com.aldalin.sixgame.core.advertisement.AdsSceneConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsConfig extends AppConfig {

    /**
     * Null until a non-empty string is parsed, and reset to null whenever an empty string is
     * parsed.
     */
    private Map<String, AdsSceneConfig> mAdsSceneMap = null;

    protected static String getName() {
        return "ad2";
    }

    /**
     * 获取当前场景的id
     *
     * @param scene      场景类型
     * @param key        场景key
     * @param showAdType 广告类型
     * @return 场景id
     */
    public static String getAdsSceneId(int scene, String key, int showAdType) {
        // Reads the field of the instance AppConfigManager returns, not of any other AdsConfig
        // object.
        Map<String, AdsSceneConfig> map = AppConfigManager.getInstance().getAdsConfig().mAdsSceneMap;
        if (map != null) {
            AdsSceneConfig config = map.get(key);
            if (config != null && config.hasSceneIds(scene)) {
                // A configured showAdType above zero overrides the caller's; the parser stores -1
                // when the JSON omits it, so the caller's type is used then. Configured 2 and
                // requested 1 searches for ad type 2.
                int type = config.getShowAdType() > 0 ? config.getShowAdType() : showAdType;
                List<AdsSceneInfo> adsSceneInfos = config.getAdsScenes(scene);
                if (adsSceneInfos != null) {
                    // The first info with a matching ad type wins; later matches in the list are
                    // ignored.
                    for (AdsSceneInfo adsSceneInfo : adsSceneInfos) {
                        if (adsSceneInfo != null && adsSceneInfo.getAdsType() == type) {
                            return adsSceneInfo.getSceneId();
                        }
                    }
                }
            }
        }
        // An empty string, not null, stands for no map, no such key, no ids for the scene, or no
        // info of the wanted type.
        return "";
    }

    public static List<AdsSceneInfo> getAllAdsSceneInfos(int scene) {
        Map<String, AdsSceneConfig> map = AppConfigManager.getInstance().getAdsConfig().mAdsSceneMap;
        // Returns null when there is no map or it has no keys, but an empty list when keys exist
        // and none has ids for the scene.
        if (map != null && !map.isEmpty()) {
            List<AdsSceneInfo> infos = new ArrayList<>();
            for (AdsSceneConfig config : map.values()) {
                if (config != null && config.hasSceneIds(scene)) {
                    // Relies on getAdsScenes returning a list whenever hasSceneIds is true for the
                    // same scene.
                    infos.addAll(config.getAdsScenes(scene));
                }
            }
            return infos;
        }
        return null;
    }

    @Override
    protected void parseJSONString(String jsonStr) {
        // An empty or null string clears the map, so later lookups return "" or null.
        if (TextUtils.isEmpty(jsonStr)) {
            mAdsSceneMap = null;
            return;
        }
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject android = root.optJSONObject("android");
            // If android or scene_keys is missing, the map is left as it was after the previous
            // parse rather than cleared.
            if (android != null) {
                JSONObject scene_keys = android.optJSONObject("scene_keys");
                if (scene_keys != null) {
                    //解析json
                    Iterator<String> sceneKeys = scene_keys.keys();
                    if (sceneKeys != null) {
                        // The new map replaces the old one before any entries are parsed, so an
                        // exception partway through leaves only the keys read so far.
                        mAdsSceneMap = new HashMap<>();
                        //遍历scene_keys中的所有项，拿到 key和json
                        while (sceneKeys.hasNext()) {
                            String key = sceneKeys.next();
                            JSONObject jsonScene = scene_keys.optJSONObject(key);
                            if (jsonScene != null) {
                                AdsSceneConfig adsSceneConfig = new AdsSceneConfig();
                                // -1 marks no override for getAdsSceneId, which only uses values
                                // above zero.
                                adsSceneConfig.setShowAdType(jsonScene.optInt("showAdType", -1));
                                //拿到scene_ids
                                JSONArray jsonArray = jsonScene.optJSONArray("scene_ids");
                                // A key with no scene_ids is still stored, holding a showAdType
                                // but no scene lists.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    SparseArray<List<AdsSceneInfo>> ads = new SparseArray<>();
                                    //遍历scene_ids
                                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                        JSONObject jo = jsonArray.optJSONObject(i);
                                        if (jo != null) {
                                            String sceneId = jo.optString("id", "");            //场景id
                                            int adsType = jo.optInt("adType", 1);   //广告类型
                                            boolean shouldPreloadWhenSceneReady = jo.optBoolean("preLoad", false);//是否在当前场景预加载广告
                                            int advertiserId = jo.optInt("advertiserId", 0);    //投放方
                                            // Entries with an empty or missing id are skipped;
                                            // adType defaults to 1, preLoad to false and
                                            // advertiserId to 0.
                                            if (!TextUtils.isEmpty(sceneId)) {
                                                AdsSceneInfo info = new AdsSceneInfo(sceneId, adsType, shouldPreloadWhenSceneReady);
                                                // Entries are grouped by advertiserId: ids "a" and
                                                // "b" with advertiserId 3 and "c" with none give
                                                // {3:[a,b], 0:[c]}, each list in JSON order.
                                                List<AdsSceneInfo> adsSceneInfos = ads.get(advertiserId);
                                                if (adsSceneInfos == null) {
                                                    adsSceneInfos = new ArrayList<>();
                                                    ads.put(advertiserId, adsSceneInfos);
                                                }
                                                adsSceneInfos.add(info);
                                            }
                                        }
                                    }
                                    adsSceneConfig.setAdsScenes(ads);
                                }
                                mAdsSceneMap.put(key, adsSceneConfig);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any JSON error is only logged and not rethrown, and the map keeps whatever state it
            // had reached.
            Logger.logError("Constraints", "parseAdsConfig e=" + e.getMessage());
        }
    }
}
