/*
 * Shows a new-user reward screen for the money amount and optional invite code that start() puts
 * into the launching intent. start launches from the application context, so
 * FLAG_ACTIVITY_NEW_TASK is needed. onCreate reads both extras through initData before binding any
 * view. The layout switches between an invite variant and a plain new-gift variant depending on
 * whether the code is empty, and one shared listener serves both buttons.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.log.Logger;
import app.context.AppContext;
import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

public class NewUserRewardActivity extends BaseActivity {

    private String inviteCode;
    private String money;
    private BaseImageView titleImage;
    private BaseTextView abandonView;
    private RaisedTextView confirmView;
    private BaseTextView moneyView;
    private BaseTextView inviteDescriptionView;
    private BaseTextView inviteCodeView;
    private View.OnClickListener clickListener = new NewUserRewardClickListener(this);

    public static void start(String inviteCode, String money) {
        Intent intent = new Intent(AppContext.getContext(), NewUserRewardActivity.class);
        // With CLEAR_TOP, if an instance already exists in the task, the activities above it are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_invitecode", inviteCode);
        intent.putExtra("key_money", money);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        setContentView(R.layout.personal_activity_newuser_reward);

        // On failure the activity finishes and returns before any findViewById call, so no view
        // fields are set on that path.
        boolean initDataOk = initData();
        if (!initDataOk) {
            finish();
            return;
        }

        titleImage = (BaseImageView) findViewById(R.id.iv_newuser_reward_title);
        abandonView = (BaseTextView) findViewById(R.id.tv_newuser_reward_abandon);
        confirmView = (RaisedTextView) findViewById(R.id.rtv_newuser_reward_confirm);
        moneyView = (BaseTextView) findViewById(R.id.tv_newuser_reward_money);
        inviteDescriptionView = (BaseTextView) findViewById(R.id.tv_newuser_reward_invite_description);
        inviteCodeView = (BaseTextView) findViewById(R.id.tv_newuser_reward_invitecode);

        abandonView.setText(R.string.personal_newuser_reward_register_tip_abandon);
        confirmView.setText(getResources().getString(R.string.personal_newuser_reward_register_tip_login));
        moneyView.setText(money);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra selects the new-gift
        // image with both invite views GONE.
        if (!TextUtils.isEmpty(inviteCode)) {
            inviteDescriptionView.setVisibility(View.VISIBLE);
            inviteCodeView.setVisibility(View.VISIBLE);
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.personal_newuser_invite_gift));
            inviteCodeView.setText(inviteCode);
        } else {
            inviteDescriptionView.setVisibility(View.GONE);
            inviteCodeView.setVisibility(View.GONE);
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.personal_newuser_new_gift));
        }

        abandonView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

    /**
     * Fails only when getIntent() returns null; missing extras still succeed and leave inviteCode
     * or money null.
     */
    private boolean initData() {
        boolean result = true;
        Intent intent = getIntent();
        if (intent == null) {
            Logger.logError("NewUserRewardActivity", "initData error! intent is null");
            result = false;
        } else {
            inviteCode = intent.getStringExtra("key_invitecode");
            money = intent.getStringExtra("key_money");
        }

        return result;
    }

}
