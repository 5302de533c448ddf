/*
 * Shows a screen with a title and a message whose wording depends on the "InviteFriendsMoney" A/B
 * value. The back icon and the bottom button are wired to listeners in this package. start
 * launches it from a given context. onCreate sets a translucent status bar with light icons,
 * inflates the layout, binds the views and then picks the texts.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;

public class CaptureInvalidActivity extends BaseActivity {

    private TitleBarStyleA titleBar;
    private BaseTextView contentText;
    public static void start(Context context) {
        final Intent intent = new Intent(context, CaptureInvalidActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.personal_activity_capture_invalid);
        titleBar = (TitleBarStyleA) findViewById(R.id.title_bar);
        contentText = (BaseTextView) findViewById(R.id.txt_capture_invalide_content);
        titleBar.getLeftIcon().setOnClickListener(new CaptureInvalidBackListener(this));
        // Reads 0 when the key is absent. Variant a is shown only when isStatusOne accepts the
        // value; every other value gets variant b.
        int testId = ABTestConfig.getInstance().getInt("InviteFriendsMoney", 0);
        if(ApiUtils.isStatusOne(testId)) {
            titleBar.getTitleView().setText(getString(R.string.personal_capture_invalid_title_a));
            contentText.setText(getString(R.string.personal_capture_invalid_content_a));
        } else {
            titleBar.getTitleView().setText(getString(R.string.personal_capture_invalid_title_b));
            contentText.setText(getString(R.string.personal_capture_invalid_content_b));
        }
        // The button is looked up without a field because only its listener is needed.
        findViewById(R.id.rtv_invalid_button).setOnClickListener(new CaptureInvalidCloseListener(this));
    }
}
