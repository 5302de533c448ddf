/*
 * Routes an incoming sixgame deep-link string to an app screen. The string is parsed as an Android
 * Uri and dispatched by host. For gotopage, the pagename query parameter picks either a
 * ModRouterCenter request (a provider and action, with the context as data object) or a direct
 * LoginActivity start. For gotoweb, a url parameter is read and decoded, then a title parameter.
 * The class is stateless and exposes a single static method.
 */
package com.aldalin.sixgame;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;
import app.log.Logger;
import com.aldalin.sixgame.core.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeProcessHelper {

    private static String TAG = "SchemeProcessHelper";

    /**
     * scheme 跳转
     * sixgame://gotopage?pagename=scaninvitationcode 扫一扫
     * sixgame://gotopage?pagename=friendinvite 好友邀请页
     * sixgame://gotopage?pagename=withdraw 提现界面
     * sixgame://gotopage?pagename=register 注册登录页
     * sixgame://gotopage?pagename=acceptinvite 输入邀请码页
     */
    public static boolean processScheme(Context context, String uri) {

        // Only the acceptinvite, friendinvite, scaninvitationcode and withdraw branches set this to
        // true. Every other path, including a missing or unknown pagename, returns false.
        boolean result = false;

        // Null or empty input returns before Uri.parse is reached.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        Uri initialUri = Uri.parse(uri);
        String scheme = initialUri.getScheme();

        if ("sixgame".equals(scheme)) {
            // Load pages.
            String host = initialUri.getHost();
            if ("gotopage".equals(host)) {
                // getQueryParameter returns null when the parameter is absent, and a null pagename
                // matches none of the literal-first equals checks.
                String pagename = initialUri.getQueryParameter("pagename");

                // Handle page
                if ("acceptinvite".equals(pagename)) {
                    // 输入邀请码页
                    ModRouterCenter.route(ModRequest.obtain().provider("TaskActionProvider").action("LaunchTaskInviteCodeAction").dataObject(context));
                    result = true;
                } else if ("friendinvite".equals(pagename)) {
                    // 好友邀请页
                    ModRouterCenter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchInvitationAction").dataObject(context));
                    result = true;
                } else if ("register".equals(pagename)) {
                    // 登录注册页
                    LoginActivity.startActivity(context);
                } else if ("scaninvitationcode".equals(pagename)) {
                    // 扫一扫页
                    ModRouterCenter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchFaceToFaceAction").dataObject(context));
                    result = true;
                } else if ("withdraw".equals(pagename)) {
                    // 提现页
                    ModRouterCenter.route(ModRequest.obtain().provider("CoinActionProvider").action("LaunchWithdrawAction").dataObject(context));
                    result = true;
                }
            } else if ("gotoweb".equals(host)) {
                // Web link
                String url = initialUri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // getQueryParameter has already decoded the value once, so this second
                        // pass undoes a second layer of encoding. For example, "a%2520b" becomes
                        // "a%20b" from the Uri and then "a b" here; a '+' also turns into a space.
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.logError(TAG, e.getMessage());
                        return false;
                    } catch (IllegalArgumentException e) {
                        Logger.logError(TAG, e.getMessage());
                        return false;
                    }
                    String title = initialUri.getQueryParameter("title");

                    if (TextUtils.isEmpty(title)) {

                    }
                }
            }
        }
        return result;
    }

}
