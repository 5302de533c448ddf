/*
 * Screen where a user types an invite code and submits it. onCreate binds the views, picks the
 * input hint from the InviteFriendsMoney A/B value, loads the award image and reports action 1.
 * The commit button stays disabled until afterTextChanged sees text. Submitting reports action 2
 * and routes the code to SubmitInviteCodeAction on a background task, and a result of 0 reports
 * action 3 and finishes. Tapping the container hides the keyboard.
 */
package com.aldalin.sixgame.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.statusbar.StatusBarUtils;
import app.log.Logger;
import app.task.AsyncTaskManager;

import com.kwai.chat.components.commonview.baseview.BaseEditText;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TaskInviteCodeActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private BaseEditText inviteCodeInput;
    private LinearLayout container;
    private RaisedTextView commitButton;
    private TitleBarStyleA titleBar;
    private SixgameDraweeView awardImage;
    private BaseTextView remindText;

    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added. Any
     * launch error is logged, not thrown.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, TaskInviteCodeActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.task_activity_invite_code);
        awardImage = (SixgameDraweeView) findViewById(R.id.sdv_invite_award);
        inviteCodeInput = (BaseEditText) findViewById(R.id.et_invite_code);
        container = (LinearLayout) findViewById(R.id.ll_container);
        titleBar = (TitleBarStyleA) findViewById(R.id.title_bar);
        commitButton = (RaisedTextView) findViewById(R.id.tv_commit);
        remindText = (BaseTextView) findViewById(R.id.tv_remind_content);
        // Lets the reminder text scroll inside its own view when it runs longer than the space it
        // is given.
        remindText.setMovementMethod(ScrollingMovementMethod.getInstance());
        commitButton.setOnClickListener(this);
        // The button starts disabled because the input starts empty, and afterTextChanged enables
        // it once text exists.
        commitButton.setEnabled(false);
        container.setOnClickListener(this);

        // The A/B value defaults to 0 when unset, and ApiUtils.isStatusOne decides whether hint A
        // or hint B is shown.
        if (ApiUtils.isStatusOne(ABTestConfig.getInstance().getInt("InviteFriendsMoney", 0))) {
            inviteCodeInput.setHint(getString(R.string.task_code_hint_a));
        } else {
            inviteCodeInput.setHint(getString(R.string.task_code_hint_b));
        }
        inviteCodeInput.addTextChangedListener(this);
        inviteCodeInput.getPaint().setFakeBoldText(true);
        titleBar.getTitleView().setText(getResources().getString(R.string.task_invite_code_title));
        titleBar.getLeftIcon().setOnClickListener(new BackClickListener(this));
        // The view is held weakly, so a late bitmap callback does not keep the award image view
        // reachable.
        FrescoImageWorker.loadBitmap(GlobalConfig.getInputInviteAwardImg(), new ImageLoadCallback(new WeakReference<SixgameDraweeView>(awardImage)));
        reportAction(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            reportAction(2);
            // The route call runs as a long background task, and the code text is read when the
            // task runs, not when the button is tapped.
            AsyncTaskManager.postLongTask(() -> {
                String code = inviteCodeInput.getText().toString();
                HashMap<String, String> param = new HashMap<>();
                param.put("inviteCode", code);
                param.put("findWay", "3");
                ModRequest request = ModRequest.obtain();
                request.setProviderName("PersonalActionProvider");
                request.setActionName("SubmitInviteCodeAction");
                request.putAllParams(param);
                ModActionResult result = ModRouter.route(request);
                // errCode stays -1 when the route returns null or a non-Integer, so only an
                // explicit 0 counts as success. Any other code leaves the page open, with no
                // message from here.
                int errCode = -1;
                if (result != null && result.getObject() instanceof Integer) {
                    errCode = (int) result.getObject();
                }
                if (errCode == 0) {
                    reportAction(3);
                    finish();
                }
            });
        } else if (v.getId() == R.id.ll_container) {
            // Tapping the blank container hides the soft keyboard, using the window token of the
            // focused view.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Logs an INVITE_CODE_PAGE event with the action as a string: 1 on open, 2 on submit, 3 on an
     * accepted code.
     */
    public void reportAction(int action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        StatisticsFacade.logEvent("INVITE_CODE_PAGE", params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text disables the button at half opacity. Any character, spaces included, enables
        // it at full opacity, because isEmpty checks only the length.
        if (null == s || TextUtils.isEmpty(s.toString())) {
            commitButton.setEnabled(false);
            commitButton.setAlpha(0.5f);
        } else {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1f);
        }
    }
}
