package com.aldalin.sixgame.personal;

import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.RegisterReward;
import com.aldalin.sixgame.personal.ui.NewUserRewardActivity;
import com.aldalin.sixgame.util.SixGameUtils;

/**
 * The new-user reward check: a visitor who has an invite code on the clipboard is asked once for
 * the reward of that code. The code is kept for RegisterReportTask; with the server's money the
 * reward screen opens, without the code when the server calls it invalid.
 */
class PersonalAsyncTask implements Runnable {
    static final String PREF_CHECKED = "pref_new_user_reward_checked";
    static final String PREF_INVITE_CODE = "pref_new_user_invite_code";

    private final PersonalManager manager;

    PersonalAsyncTask(PersonalManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!AccountManager.getInstance().isVisitor()
                || CommonUtils.getBooleanPreference(AppContext.getContext(), PREF_CHECKED, false)) {
            return;
        }
        String inviteCode = SixGameUtils.getClipboardText().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        GlobalPBParseResponse<RegisterReward> result = PersonalBiz.fetchRegisterRewardTips(inviteCode);
        if (result == null || !result.isSuccess() || result.getData() == null) {
            Logger.logError("PersonalManager", "getRegisterRewardTip failed");
            return;
        }
        CommonUtils.putBooleanPreference(AppContext.getContext(), PREF_CHECKED, true);
        RegisterReward reward = result.getData();
        if (!reward.invalidInviteCode) {
            CommonUtils.putStringPreference(AppContext.getContext(), PREF_INVITE_CODE, inviteCode);
        }
        if (!TextUtils.isEmpty(reward.money)) {
            NewUserRewardActivity.start(reward.invalidInviteCode ? null : inviteCode, reward.money);
        }
    }
}
