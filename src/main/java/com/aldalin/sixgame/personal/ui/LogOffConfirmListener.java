package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.ui.SimpleDialog;

/**
 * Log-off confirmation: notifies AccountManager with the settings activity, dismisses the dialog,
 * then closes that activity.
 */
class LogOffConfirmListener implements SimpleDialog.OnDialogButtonClickListener {
    final SettingItemClickListener owner;

    LogOffConfirmListener(SettingItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        AccountManager.getInstance().onActivityEntered(owner.activity);

        // 退出登录
        dialog.dismiss();

        owner.activity.finish();
    }
}
