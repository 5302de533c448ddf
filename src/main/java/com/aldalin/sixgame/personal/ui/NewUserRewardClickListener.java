/*
 * Handles the two buttons on the new-user reward screen. Claiming opens login and closes the
 * screen; abandoning only closes it.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.LoginActivity;

/**
 * 新人福利界面事件监听器
 */
class NewUserRewardClickListener implements View.OnClickListener {
    final NewUserRewardActivity activity;

    NewUserRewardClickListener(NewUserRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rtv_newuser_reward_confirm) {
            // 领取并登录
            LoginActivity.launch(activity);
            // Finishing after the launch takes the reward screen off the back stack, so pressing
            // back from login does not return here.
            activity.finish();
        } else if (v.getId() == R.id.tv_newuser_reward_abandon) {
            // 放弃领取
            activity.finish();
        }
    }

}
