/*
 * Static helpers that call coin and personal module actions through ModRouterCenter by provider
 * and action name. Each method builds a ModRequest, routes it and converts the result when it has
 * the expected type. On a missing or mistyped result it falls back to null, 0 or -1.
 */
package com.aldalin.sixgame.task;

import android.content.Context;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;

import java.util.HashMap;

public class TaskGateWay {

    private static final String TAG = "TaskGateWay";

    private static final String TASK_PROVIDER = "TaskActionProvider";
    private static final String PERSONAL_PROVIDER = "PersonalActionProvider";
    private static final String COIN_PROVIDER = "CoinActionProvider";
    private static final String SHOW_BADGE = "TaskShowBadge";

    // 查询金币余额
    public static String getCoinCount() {
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("GetCoinBalanceAction"));
        if(result != null && result.getObject()  instanceof Long){
            return result.getObject().toString();
        }
        return null;
    }

    // 查询金钱余额
    public static long getMoneyCount() {
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("GetMoneyBalanceAction"));
        if(result != null && result.getObject()  instanceof Long){
            return (long)result.getObject();
        }
        return 0;
    }

    // 调用邀请界面
    public static void launchInvite(Context activity) {
        ModRouterCenter.route(ModRequest.obtain().provider(PERSONAL_PROVIDER).action("LaunchInvitationAction").dataObject(activity));
    }

    // 调用钱包界面
    public static void launchWallet(Context activity, boolean isCoin) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Chooses the wallet's opening tab: "coin" when isCoin is true, otherwise "money".
        param.put("tab", isCoin ? "coin" : "money");
        ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("LaunchWalletAction").dataMap(param).dataObject(activity));
    }

    // 调用提现界面
    public static void launchWithdraw(Context activity) {
        ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("LaunchWithdrawAction").dataObject(activity));
    }

    // 入口提交邀请码
    public static int submitInviteCode(String inviteCode){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("inviteCode", inviteCode);
        // findWay is always sent as the fixed value "3" from this entry point.
        param.put("findWay", "3");
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain().provider(PERSONAL_PROVIDER).action("SubmitInviteCodeAction").dataMap(param));
        if(result != null && result.getObject()  instanceof Integer){
            return (int)result.getObject();
        }
        return -1;
    }

}
