package com.aldalin.sixgame.core.config.app;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import app.util.StringBuilderHelper;

/**
 * 图片资源的配置
 *
 */
public class ResourceConfig extends BaseConfig {

    /**
     * Primary rule per type; after parse it always contains type -1, the fallback for unmatched
     * types.
     */
    private ConcurrentMap<Integer, ResourceRule> rulesByType;
    /**
     * Backup rules per type; it is null when the JSON had no backupRules, and only types with a
     * primary rule can appear in it.
     */
    private ConcurrentMap<Integer, ArrayList<ResourceRule>> backupRulesByType;

    protected static String getConfigKey() {
        return "resource";
    }

    @Override
    protected void parse(String rawData) {
        rulesByType = new ConcurrentHashMap<>();
        try {
            JSONObject dataJson = new JSONObject(rawData);
            version = dataJson.optLong("version");

            // The default rule goes in first, so a rule in the rules array with the same type
            // replaces it; within rules, a later duplicate type wins.
            JSONObject j = dataJson.optJSONObject("defaultRule");
            if (j != null) {
                ResourceRule rule = new ResourceRule(j);
                rulesByType.put(rule.type, rule);
            }
            JSONArray ra = dataJson.optJSONArray("rules");
            if (ra != null) {
                for (int i = 0; i < ra.length(); i++) {
                    ResourceRule rule = new ResourceRule(ra.getJSONObject(i));
                    rulesByType.put(rule.type, rule);
                }
            }

            JSONObject backupRules = dataJson.optJSONObject("backupRules");
            if (backupRules != null) {
                backupRulesByType = new ConcurrentHashMap<>();
                // Backups are looked up only for types that have a primary rule, keyed by the type
                // as a string; type -1 is skipped.
                for (int type : rulesByType.keySet()) {
                    if (type == -1) {
                        continue;
                    }
                    JSONArray backupRuleArray = backupRules.optJSONArray(String.valueOf(type));
                    if (backupRuleArray != null && backupRuleArray.length() > 0) {
                        ArrayList<ResourceRule> resourceRulesList = new ArrayList<>(backupRuleArray.length());
                        for (int i = 0; i < backupRuleArray.length(); i++) {
                            resourceRulesList.add(new ResourceRule(backupRuleArray.getJSONObject(i)));
                        }
                        backupRulesByType.put(type, resourceRulesList);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing or wrongly typed field in any rule stops the rest of parsing, and the
            // rules added so far are kept.
            Logger.logException(e);
        }
        // Guarantees the -1 fallback even when parsing failed or no default rule was given.
        if (!rulesByType.containsKey(-1)) {
            ResourceRule rule = createDefaultRule();
            rulesByType.put(rule.type, rule);
        }
    }

    private static class ResourceRule {

        private int type;
        private String url;
        private String scale;
        private boolean needVerify;

        private ResourceRule() {}

        /**
         * The get calls throw JSONException on a missing or wrongly typed field, and parse catches
         * it.
         */
        private ResourceRule(JSONObject json) throws JSONException {
            this.type = json.getInt("type");
            this.url = json.getString("url");
            this.scale = json.getString("scale");
            this.needVerify = json.getBoolean("needVerify");
        }

    }

    /**
     * 组装url
     */
    protected String buildUrl(String originUrl, int imageSize) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }

        Uri uri = Uri.parse(originUrl);
        String scheme = uri.getScheme();
        if (!"ks".equals(scheme)) {
            return originUrl;
        }

        // A config that never ran parse, such as the manager's fallback instance, gets the default
        // rule lazily here.
        if (rulesByType == null) {
            rulesByType = new ConcurrentHashMap<>();
            ResourceRule defaultRule = createDefaultRule();
            rulesByType.put(defaultRule.type, defaultRule);
        }

        String typeStr = uri.getPath();
        // No path means type -1; a path that is not an integer becomes -1000, which falls back to
        // -1 unless some rule has that type.
        int type = -1;
        if (!TextUtils.isEmpty(typeStr)) {
            // Drops the leading slash of the path, so /3 becomes 3.
            typeStr = typeStr.substring(1, typeStr.length());
            type = CommonUtils.parseIntOr(typeStr, -1000);
        }
        ResourceRule rule = rulesByType.get(type);
        if (rule == null) {
            rule = rulesByType.get(-1);
        }

        String host = TextUtils.isEmpty(uri.getHost()) ? "" : uri.getHost();
        String url = rule.url.replace("{RESOURCE_ID}", host);
        // Size 0 gives the base URL with no scale suffix, and the cache key is the bare host.
        if (imageSize == 0) {
            return StringBuilderHelper.newBuilder(url, "_property_key_")
                    .append(toVerifyJson(rule.needVerify, uri.getHost(), originUrl, imageSize)).toString();
        }
        String sizeParam = getSizeParam(imageSize);
        String sizeParamsOfUrl = rule.scale.replace("{w}", sizeParam).replace("{h}", sizeParam);
        return StringBuilderHelper.withKey(url, sizeParamsOfUrl, "_property_key_")
                .append(toVerifyJson(rule.needVerify, uri.getHost() + "_" + sizeParam, originUrl, imageSize)).toString();
    }

    /**
     * The fallback rule under type -1, with no verification; its url and scale carry the
     * placeholders that buildUrl fills.
     */
    private static ResourceRule createDefaultRule() {
        ResourceRule rule = new ResourceRule();
        rule.type = -1;
        rule.url = "http://images.example/im/files/{RESOURCE_ID}";
        rule.scale = "@0e_0o_0l_{h}h_{w}w_85q.src";
        rule.needVerify = false;
        return rule;
    }

    /**
     * Returns the part before the first marker, or the whole string when there is no marker.
     */
    public static String stripPropertyKey(String imgUrl) {
        String[] parts = imgUrl.split("_property_key_");
        return parts[0];
    }

    public static String getUrl(String originUrl) {
        return AppConfigManager.getInstance().getResourceConfig().buildUrl(originUrl, 0);
    }

    public static String getSizedUrl(String originUrl, int imageSize) {
        return AppConfigManager.getInstance().getResourceConfig().buildUrl(originUrl, imageSize);
    }

    public static String getBackupUrl(String originUrl,
                                      int imageSize,
                                      String currentUrl) {

        ResourceConfig c = AppConfigManager.getInstance().getResourceConfig();
        return c.buildBackupUrl(originUrl, imageSize, currentUrl);
    }

    private String buildBackupUrl(String originUrl, int imageSize, String currentUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        // With no backup rules, a non-ks scheme or no path, the original reference is returned; a
        // type with no backup list, or with no unused backup, gives "".
        if (backupRulesByType == null || backupRulesByType.isEmpty()) {
            return originUrl;
        }

        Uri uri = Uri.parse(originUrl);
        String scheme = uri.getScheme();
        if (!"ks".equals(scheme)) {
            return originUrl;
        }

        String typeStr = uri.getPath();
        if (TextUtils.isEmpty(typeStr)) {
            return originUrl;
        }
        typeStr = typeStr.substring(1, typeStr.length());
        int type = CommonUtils.parseIntOr(typeStr, -1000);
        ArrayList<ResourceRule> backupRules = backupRulesByType.get(type);
        if (backupRules == null || backupRules.isEmpty()) {
            return "";
        }

        // 跳过与当前地址前缀相同的备用规则
        ResourceRule rule = null;
        String host = "";
        // Takes the first backup whose resolved URL is not a prefix of currentUrl, so the URL
        // already tried is not repeated. With backups A then B, and a currentUrl that starts with
        // A's URL, B is chosen; a null currentUrl picks A.
        for (ResourceRule _rule : backupRules) {
            host = _rule.url.replace("{RESOURCE_ID}", TextUtils.isEmpty(uri.getHost()) ? "" : uri.getHost());
            if (currentUrl != null && currentUrl.startsWith(host)) {
                continue;
            }
            rule = _rule;
            break;
        }

        if (rule == null) {
            return "";
        }

        // host holds the chosen rule's resolved URL here, not the resource id; the steps below
        // match buildUrl.
        String url = host;
        if (imageSize == 0) {
            return StringBuilderHelper.newBuilder(url, "_property_key_")
                    .append(toVerifyJson(rule.needVerify, uri.getHost(), originUrl, imageSize)).toString();
        }
        String sizeParam = getSizeParam(imageSize);
        String sizeParamsOfUrl = rule.scale.replace("{w}", sizeParam).replace("{h}", sizeParam);
        return StringBuilderHelper.withKey(url, sizeParamsOfUrl, "_property_key_")
                .append(toVerifyJson(rule.needVerify, uri.getHost() + "_" + sizeParam, originUrl, imageSize)).toString();
    }

    /**
     * Builds the verify data placed after the marker; a failed put is ignored, which leaves only
     * the fields already added.
     */
    private static String toVerifyJson(boolean needVerify, String cacheKey, String originUrl, int imageSize) {
        JSONObject verifyJson = new JSONObject();
        try {
            verifyJson.put("needVerify", needVerify);
            verifyJson.put("cacheKey", cacheKey);
            verifyJson.put("originUrl", originUrl);
            verifyJson.put("imageSize", imageSize);
        } catch (JSONException e) {
            // Ingore
        }
        return verifyJson.toString();
    }

    /**
     * 按图片尺寸类型返回对应的边长
     */
    private static String getSizeParam(int imageSize) {
        // Sizes 1 to 5 map to 160, 320, 480, 720 and 90; any other value also gives 480.
        String ret = "480";
        if (imageSize == 1) {
            ret = "160";
        } else if (imageSize == 2) {
            ret = "320";
        } else if (imageSize == 3) {
            ret = "480";
        } else if (imageSize == 4) {
            ret = "720";
        } else if (imageSize == 5) {
            ret = "90";
        }
        return ret;
    }

}
