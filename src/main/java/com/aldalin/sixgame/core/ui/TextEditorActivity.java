/*
 * Full-screen editor that returns a piece of text to the activity that launched it. start packs
 * the initial text, title, hint, length limit, empty rule and a Parcelable into the intent;
 * onCreate reads them back, wires the buttons and shows the keyboard shortly after opening. OK
 * returns the trimmed text together with that Parcelable as a result, while cancel, or OK with
 * blank input when empty input is not allowed, just closes. A SoftKeyboardMonitorView reports
 * keyboard visibility to keyboardListener from onCreate until onDestroy.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import app.context.AppContext;
import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.baseview.BaseEditText;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.view.SoftKeyboardMonitorView;
import com.aldalin.sixgame.R;

public class TextEditorActivity extends BaseActivity {
    protected BaseEditText inputView;
    protected BaseTextView cancelButton;
    protected BaseTextView okButton;
    protected BaseTextView titleView;
    protected View contentContainer;
    protected View backgroundView;
    private String initialText;
    /**
     * Zero or less means no limit; only a positive value is applied to the input.
     */
    int maxLength;
    private boolean allowEmpty;
    private String hintText;
    String textBeforeChange = "";
    protected SoftKeyboardMonitorView keyboardMonitor;
    // 键盘的可见监听器
    protected SoftKeyboardMonitorView.KeyboardListener keyboardListener = new KeyboardVisibilityListener(this);

    /**
     * Skipped while finishing or before the views exist; besides hiding the keyboard it sets the
     * container's bottom margin back to 0 and reapplies the params so the layout updates.
     */
    final void hideKeyboard() {
        if (!this.isFinishing() && this.contentContainer != null) {
            ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(this.inputView.getWindowToken(), 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.contentContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.contentContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Fades this screen out with no animation for the screen beneath, pairing with the fade-in
        // set in onCreate.
        this.overridePendingTransition(0, R.anim.alpha_out);
    }
    @Override
    protected int getStatusBarColor() {
        return this.getResources().getColor(R.color.black_tran_30);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.alpha_in, 0);
        this.setContentView(R.layout.activity_text_editor);
        this.inputView = (BaseEditText) this.findViewById(R.id.text_editor_text_input);
        this.cancelButton = (BaseTextView) this.findViewById(R.id.text_editor_cancel_button);
        this.okButton = (BaseTextView) this.findViewById(R.id.text_editor_ok_button);
        this.titleView = (BaseTextView) this.findViewById(R.id.text_editor_title_view);
        this.contentContainer = this.findViewById(R.id.text_editor_container_view);
        this.backgroundView = this.findViewById(R.id.text_editor_bg_view);
        this.getIntent().getBooleanExtra("extra_dark", true);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        inputView.addTextChangedListener(new MaxLengthTextWatcher(this));
        this.initialText = this.getIntent().getStringExtra("extra_text");
        this.maxLength = this.getIntent().getIntExtra("extra_max_length", 0);
        this.allowEmpty = this.getIntent().getBooleanExtra("extra_empty", false);
        this.hintText = this.getIntent().getStringExtra("extra_hint");
        if (this.maxLength > 0) {
            this.inputView.setMaxLength(this.maxLength, new MaxLengthWarningListener(this));
        }

        // Focus and the keyboard are requested 200 ms after creation; the checks skip this if the
        // activity began finishing in the meantime.
        AppContext.getHandler().postDelayed(() -> {
            if (!TextEditorActivity.this.isFinishing() && TextEditorActivity.this.inputView != null) {
                TextEditorActivity.this.inputView.requestFocus();
                InputMethodManager im = (InputMethodManager)TextEditorActivity.this.inputView.getContext().getSystemService("input_method");
                if (im != null) {
                    im.showSoftInput(TextEditorActivity.this.inputView, 0);
                }
            }

        }, 200L);
        this.inputView.setHint(this.hintText);
        if (this.initialText != null) {
            this.inputView.setText(this.initialText);
            // Places the cursor after the initial text.
            this.inputView.setSelection(this.initialText.length());
        }

        this.titleView.setText(this.getIntent().getStringExtra("extra_title"));
        this.cancelButton.setOnClickListener((view) -> {
            TextEditorActivity.this.hideKeyboard();
            TextEditorActivity.this.finish();
        });
        this.okButton.setOnClickListener((view) -> {
            // 不允许为空且输入为空时直接关闭
            if (!TextEditorActivity.this.allowEmpty && TextUtils.isEmpty(TextEditorActivity.this.inputView.getText().toString().trim())) {
                TextEditorActivity.this.hideKeyboard();
                TextEditorActivity.this.finish();
            } else {
                // 返回输入结果
                Intent data = new Intent();
                data.putExtra("extra_text", TextEditorActivity.this.inputView.getText().toString().trim());
                data.putExtra("extra_object", (Parcelable)TextEditorActivity.this.getIntent().getParcelableExtra("extra_object"));
                // -1 is Activity.RESULT_OK; the caller gets the trimmed text under extra_text and
                // the Parcelable given to start under extra_object.
                TextEditorActivity.this.setResult(-1, data);
                TextEditorActivity.this.finish();
            }
        });
        // An empty listener still makes the background clickable, so taps on it are consumed
        // rather than passing through.
        this.backgroundView.setOnClickListener((view) -> {
        });
        // Created once per instance and attached here; onDestroy detaches it.
        if (this.keyboardMonitor == null) {
            this.keyboardMonitor = new SoftKeyboardMonitorView(this);
            this.keyboardMonitor.setListener(this.keyboardListener);
        }

        this.keyboardMonitor.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.keyboardMonitor.detach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when OK finishes
        // it.
        this.hideKeyboard();
    }

    /**
     * A maxLengthVisibleCharacter of 0 or less leaves the input unlimited; requestCode comes back
     * in the caller's onActivityResult with the result set on OK.
     */
    public static void start(Activity activity, String initialText, String titleText, int maxLengthVisibleCharacter, boolean allowEmpty, String hintText, boolean dark, Parcelable object, int requestCode) {
        Intent intent = new Intent(activity, TextEditorActivity.class);
        intent.putExtra("extra_text", initialText);
        intent.putExtra("extra_title", titleText);
        intent.putExtra("extra_max_length", maxLengthVisibleCharacter);
        intent.putExtra("extra_empty", allowEmpty);
        intent.putExtra("extra_hint", hintText);
        intent.putExtra("extra_dark", dark);
        intent.putExtra("extra_object", object);
        activity.startActivityForResult(intent, requestCode);
    }
}
