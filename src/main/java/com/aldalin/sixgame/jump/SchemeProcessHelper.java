package com.aldalin.sixgame.jump;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppContext;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;
import com.kwai.chat.components.router.MyRouter;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.personal.ui.MsgCenterActivity;

public class SchemeProcessHelper {
    private static String TAG = "SchemeProcessHelper";

    public static boolean processScheme(Context context, String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            Uri uri = Uri.parse(schemeUrl);
            if ("sixgame".equals(uri.getScheme())) {
                if ("gotopage".equals(uri.getHost())) {
                    String pageName = uri.getQueryParameter("pagename");
                    if ("acceptinvite".equals(pageName)) {
                        ModRouterCenter.route(ModRequest.obtain().provider("TaskActionProvider").action("LaunchTaskInviteCodeAction").dataObject(context));
                        return true;
                    }
                    if ("friendinvite".equals(pageName)) { //任务中心的 好友邀请
                        ModRouterCenter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchInvitationAction").dataObject(context));
                        return true;
                    }
                    // Unlike the other pages, this one starts LoginActivity and still returns
                    // false, so a caller sees the link as not handled.
                    if ("register".equals(pageName)) { //登陆/注册 页面, 用户未登陆 跳到登陆页面
                        LoginActivity.startActivity(context);
                        return false;
                    } else if ("scaninvitationcode".equals(pageName)) { //我的->面对面邀请
                        ModRouterCenter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchFaceToFaceAction").dataObject(context));
                        return true;
                    } else if ("withdraw".equals(pageName)) {  //钱包->提现
                        ModRouterCenter.route(ModRequest.obtain().provider("CoinActionProvider").action("LaunchWithdrawAction").dataObject(context));
                        return true;
                    } else if ("gamearena".equals(pageName)) { //进入比赛专场
                        ModRouterCenter.route(ModRequest.obtain().provider("GameActionProvider").action("LaunchGameArenaAction").dataObject(context));
                        return true;
                    } else if ("coinlottery".equals(pageName)) { //进入金币彩票专场
                        ModRouterCenter.route(ModRequest.obtain().provider("CoinActionProvider").action("LaunchCoinLotteryAction").dataObject(context));
                        return true;
                    } else if ("msgcenter".equals(pageName)) { //进入消息中心
                        // Starts MsgCenterActivity directly instead of going through a provider.
                        MsgCenterActivity.startActivity(context);
                        return true;
                    }
                } else if ("gotoweb".equals(uri.getHost())) {
                    // Only the presence of url is checked. The whole schemeUrl, not the url value,
                    // is passed to replaceRouterSchemeInternal, and it is opened with the
                    // application context rather than the given one.
                    String url = uri.getQueryParameter("url");
                    if (!TextUtils.isEmpty(url)) {
                        MyRouter.startUri(AppContext.getContext(), BizUtils.replaceRouterSchemeInternal(schemeUrl));
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
