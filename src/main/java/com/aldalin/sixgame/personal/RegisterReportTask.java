package com.aldalin.sixgame.personal;

import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.RegisterReward;

/**
 * Reports that a visitor registered, with the invite code the new-user reward check kept.
 */
class RegisterReportTask implements Runnable {
    private final PersonalManager manager;

    RegisterReportTask(PersonalManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        String inviteCode = CommonUtils.getStringPreference(AppContext.getContext(),
                PersonalAsyncTask.PREF_INVITE_CODE, "");
        GlobalPBParseResponse<RegisterReward> result = PersonalBiz.reportRegister(inviteCode);
        if (result != null && result.isSuccess()) {
            CommonUtils.putStringPreference(AppContext.getContext(), PersonalAsyncTask.PREF_INVITE_CODE, "");
        } else {
            Logger.logError("PersonalManager", "register report failed");
        }
    }
}
