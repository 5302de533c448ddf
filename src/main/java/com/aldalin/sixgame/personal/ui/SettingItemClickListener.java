/*
 * Dispatches a tapped settings row by checking its type flags in a fixed order (bind, clear cache,
 * log off, edit, user service, privacy) and acting on the first match; a row that matches none
 * does nothing. Bind and edit open activities, and the two document rows open a web page through
 * Router. Clear cache and log off open non-dismissible confirmation dialogs, whose button
 * listeners receive this object and reach the activity through its activity field.
 */
package com.aldalin.sixgame.personal.ui;

import com.kwai.chat.components.router.Router;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.personal.adapter.SettingAdapter;
import com.aldalin.sixgame.personal.model.SettingItem;

class SettingItemClickListener implements SettingAdapter.OnSettingClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingClick(SettingItem item) {
        if (item.isBind()) {
            AccountBindActivity.startActivity(activity);
        } else if (item.isClear()) {
            // 清理缓存
            SimpleDialog dialog = new SimpleDialog(activity);
            dialog.setDismissible(false);
            // The activity's cache size is formatted into the reminder string when the row is
            // tapped, so the prompt shows the size at that moment.
            dialog.setMessage(activity.getString(R.string.personal_setting_clear_cache_remind,
                    activity.getCacheSize()));
            dialog.setPositiveButtonRes(R.string.personal_setting_clear_cache,
                    new ClearCacheDialogListener(this));
            dialog.setNegativeButtonRes(R.string.cancel, new ProfileEditCancelListener(this));
            dialog.show();
        } else if (item.isLogoff()) {
            // 注销
            SimpleDialog dialog = new SimpleDialog(activity);
            dialog.setDismissible(false);
            dialog.setTitleRes(R.string.personal_setting_log_off_title);
            dialog.setMessageRes(R.string.personal_setting_log_off_message);
            dialog.setPositiveButtonRes(R.string.personal_setting_log_off,
                    new LogOffConfirmListener(this));
            dialog.setNegativeButtonRes(R.string.cancel, new ProfileEditDismissOnlyListener(this));
            dialog.show();
        } else if (item.isEdit()) {
            // 编辑资料
            ProfileEditActivity.startActivity(activity);
        } else if(item.isUserService()) {
            // Opens the common web page, titled with the agreement string, at an address fixed in
            // code.
            Router.navigate(activity, SixGameUtils.buildCommonWebUri(activity.getString(R.string.user_service_agreement),
                    "http://www.game-portal.example/web/about/policy"));
        } else if (item.isUserPrivacy()) {
            Router.navigate(activity, SixGameUtils.buildCommonWebUri(activity.getString(R.string.user_privacy_policy),
                    "http://www.game-portal.example/web/about/privacy"));
        }
    }
}
