package com.aldalin.sixgame.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.login.wechat.WeChatLogin;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.SnsBindEntry;
import com.aldalin.sixgame.core.login.SnsProfileInfo;
import com.aldalin.sixgame.core.login.UserBindInfo;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;
import com.aldalin.sixgame.personal.presenter.AccountBindPresenter;
import com.aldalin.sixgame.personal.view2.AccountView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Account binding (Settings): shows whether a WeChat account is bound and binds one through a
 * WeChat login, whose code AccountBindSnsListener hands to the presenter.
 */
public class AccountBindActivity extends BaseActivity implements AccountView, View.OnClickListener {

    private static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";

    /**
     * The channel of the login in progress ("wechat"), or "" when none.
     */
    String pendingSnsLogin = "";
    AccountBindPresenter presenter;
    private TextView wechatStateText;
    private WeChatLogin wechatLogin;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.personal_activity_account_bind);
        TitleBarStyleA titleBar = (TitleBarStyleA) findViewById(R.id.title_bar);
        titleBar.getTitleView().setText(R.string.personal_account_bind_title);
        titleBar.getLeftIcon().setOnClickListener(new AccountBindBackListener(this));
        wechatStateText = (TextView) findViewById(R.id.txt_account_bind_wechat_state);
        findViewById(R.id.rl_account_bind_wechat).setOnClickListener(this);

        presenter = new AccountBindPresenter(this);
        presenter.bindThirdAccount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_account_bind_wechat && TextUtils.isEmpty(pendingSnsLogin)) {
            pendingSnsLogin = "wechat";
            if (wechatLogin == null) {
                wechatLogin = new WeChatLogin(this, APP_ID_WECHAT);
            }
            // Setting the listener starts the login.
            wechatLogin.setListener(new AccountBindSnsListener(this));
        }
    }

    /**
     * The bind info from the passport; null when it could not be fetched.
     */
    @Override
    public void setLoginCallback(UserBindInfo bindInfo) {
        String wechatName = null;
        if (bindInfo != null) {
            for (SnsBindEntry entry : bindInfo.getSnsBindList()) {
                if ("WECHAT".equalsIgnoreCase(entry.getSnsName())) {
                    wechatName = entry.getNickName();
                }
            }
        }
        wechatStateText.setText(wechatName != null ? wechatName : getString(R.string.personal_account_bind_none));
    }

    /**
     * The bind result; profileInfo is null when the request failed.
     */
    @Override
    public void onLoginResult(SnsProfileInfo profileInfo, String bindType) {
        if (profileInfo != null && profileInfo.isSuccess()) {
            getToastHelper().showToast(R.string.personal_account_bind_success);
            presenter.bindThirdAccount();
        } else {
            getToastHelper().showToast(R.string.personal_account_bind_failed);
        }
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindLifecycleEvent(ActivityEvent.DESTROY);
    }

    @Override
    protected void onDestroy() {
        if (wechatLogin != null) {
            wechatLogin.reset();
            wechatLogin = null;
        }
        super.onDestroy();
    }
}
