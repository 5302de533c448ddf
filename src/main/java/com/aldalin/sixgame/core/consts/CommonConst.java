/*
 * Holds app-wide constants: app identifiers, router and link schemes, third-party package names,
 * size and timeout units, temp directory paths and policy page URLs. Most are compile-time
 * constants that are inlined where used. SHARE_APP_NAME, HOST with the two URL prefixes built from
 * it, and TEMP_DIR with TEMP_IMAGE_DIR are computed only once, when the interface is first
 * initialized. A later switch of server environment or cache directory does not change them.
 */
package com.aldalin.sixgame.core.consts;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;

public interface CommonConst {

    /**
     * Needs AppContext.getContext() to be set before any CommonConst field is first used.
     */
    String SHARE_APP_NAME = AppContext.getContext().getString(R.string.app_name);
    String APP_PACKAGE_NAME = "com.aldalin.sixgame";
    String APP_NAME = "SixGame";
    String USER_AGENT = "sixgame-an";
    String TAG_LAUNCH = "SIXGAME_LAUNCH";

    String SID = "sixgame.api";
    String SID_VISITOR = "sixgame.api.visitor";

    /**
     * Also the prefix of DEFAULT_SCHEME below.
     */
    String ROUTER_SCHEME = "sixgame";
    String ROUTER_SCHEME_INTERNAL = "sixgame_internal";

    /**
     * Intent自定义 Action
     */
    String INTENT_ACTION_MAIN = APP_PACKAGE_NAME + ".intent.ACTION_MAIN";

    // AppLink/UniversalLink跳转相关
    String KPN = "sixgame"; // 该KPN也是DeepLink的Scheme
    // AppLink的域名，测试环境下，解析出来的HOST和正式环境不一样
    String HOST = ServerEnvironmentManager.isTestingEnvironment() ? "sixgame.id.test.example" : "id.example";
    // AppLink的HTTP前缀
    String HTTP_PREFIX = String.format("http://%s", HOST);
    // AppLinkd的HTTPS前缀
    String HTTPS_PREFIX = String.format("https://%s", HOST);
    // AppLink/UniversalLink跳转过程中传递的参数
    String EXTRA_JUMP_URI = "EXTRA_JUMP_URI";
    // UniversalLink跳转过程中需要的参数
    int KWAI_LINK_APP_ID = 35;
    // UniversalLink跳转过程中需要的额外参数
    String EXTRA_ASPECT_RATIO = "EXTRA_ASPECT_RATIO";
    // UniversalLink跳转过程中需要的额外参数
    String EXTRA_EVENT_UNIQUE_KEY = "EXTRA_EVENT_UNIQUE_KEY";
    String DEFAULT_SCHEME = ROUTER_SCHEME + "://gototab?launchpage=gametab";

    // Scheme
    String JUMP_SCHEME = KPN;

    // 第三方应用包名
    String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    String WX_PACKAGE_NAME = "com.tencent.mm";
    /**
     * Resolves to "com.tencent.mm.ui.LauncherUI", the launcher activity inside the WX package.
     */
    String WECHAT_LAUNCHER = WX_PACKAGE_NAME + ".ui.LauncherUI";

    String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    String BUGLY_APPID = "BUGLY_APPID_PLACEHOLDER";

    /**
     * Byte units: MB is 1,048,576 and KB is 1,024.
     */
    int MB = 1 << 20;
    int KB = 1 << 10;

    int MAX_SELECTED_IMAGE_COUNT = 9;

    /**
     * In milliseconds: 10 * 1000 gives 10,000 ms, that is 10 seconds.
     */
    int COMMON_TIMEOUT = 10 * 1000;

    /**
     * In milliseconds: 5,000 ms, that is 5 seconds.
     */
    int SHORT_TIMEOUT = 5 * 1000;

    /**
     * Built from the app cache directory path, so the result looks like "<cacheDir>/temp", with
     * images under "<cacheDir>/temp/images".
     */
    String TEMP_DIR = AppBizUtils.getAppCacheDirPath(false) + "/temp";

    String TEMP_IMAGE_DIR = TEMP_DIR + "/images";

    String KEY_KWAI = "kwai";

    String KEY_WECHAT = "wechat";

    String KEY_WEIBO = "weibo";

    String KEY_MOMENTS = "moment";

    String KEY_QQ = "qq";

    String KEY_QZONE = "qzone";

    /**
     * 用户协议链接
     */
    String USER_AGREEMENT_URL = "http://www.site.example/sogame/web/about/66game/policy";

    /**
     * 用户隐私政策链接
     */
    String USER_PRIVACY_POLICY = "http://www.site.example/sogame/web/about/66game/privacy";
    /**
     * 平台游戏规则
     */
    String ACTION_RULE_URL = "http://www.site.example/sogame/web/about/66game/rule";

}
