/*
 * Runs login as a two-page fragment stack in the content view. onCreate adds the SNS login
 * fragment and sets pageState to 1. A PhoneNumEvent, handled on the main thread, pushes a
 * verification-code fragment for that number and sets pageState to 2. onBackPressed relies on
 * pageState to choose between popping back and finishing, so every page change must update it.
 */
package com.aldalin.sixgame.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.login.fragment.LoginSNSFragment;
import com.aldalin.sixgame.core.login.fragment.VerifyCodeFragment;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;

import app.context.AppContext;
import app.log.Logger;
import app.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseFragmentActivity {

    private LoginSNSFragment snsFragment;
    private VerifyCodeFragment verifyCodeFragment;
    // 1: 登陆主页, 2: 验证码页
    private int pageState;

    /**
     * Non-Activity contexts get FLAG_ACTIVITY_NEW_TASK, which Android requires outside an existing
     * task; any failure to start is logged and swallowed.
     */
    public static void launch(Context context) {
        Logger.logDebug("loginActivity", "startActivity");
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the SNS fragment only while it is attached; otherwise they are dropped.
        if (snsFragment != null && snsFragment.isAdded()) {
            snsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs: state 2 pops to the first
        // page, state 1 finishes.
        if (2 == pageState) {
            popFragment("fragment_tag_login_main");
            pageState = 1;
        } else if (1 == pageState) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        snsFragment = new LoginSNSFragment();
        addFragment(snsFragment, android.R.id.content, "fragment_tag_login_main", true);
        pageState = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneNumEvent phoneNumEvent) {
        if (phoneNumEvent != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("loginActivity", "recv PhoneNumEvent");
            }
            String phoneNum = phoneNumEvent.phoneNum;
            // Each event builds a new fragment, so a repeated event stacks another code page;
            // fragment_type is 1 here and 2 in PhoneBindActivity.
            verifyCodeFragment = new VerifyCodeFragment();
            Bundle args = new Bundle();
            args.putString("bundle_key_phone_num", phoneNum);
            args.putInt("fragment_type", 1);
            verifyCodeFragment.setArguments(args);
            addFragment(verifyCodeFragment, android.R.id.content, "fragment_tag_login_main", true);
            pageState = 2;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        if (event != null) {
            if (event.isFinishAll()) {
                finish();
            } else if (event.isFinishSpecifiedTag() && event.containsSpecifiedFinishTag(getPageTag())) {
                // Only the tag-targeted case waits, 1000 ms on the app handler; the other two
                // cases finish at once.
                AppContext.getHandler().postDelayed(() -> finish(), 1000);
            } else if (event.isFinishAllExcludedTag() && !event.containsExcludedFinishTag(getPageTag())) {
                finish();
            }
        }
    }

    @Override
    protected String getPageTag() {
        return "loginActivity";
    }
}
