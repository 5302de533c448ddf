/*
 * Screen where the user enters the code sent to a phone number, either to log in (fragmentType 1)
 * or, for any other type, to submit it through sendVerifyCode. onCreate reads the phone number and
 * type from the arguments, and initViews starts the presenter's countdown, which updateCountdown
 * shows until a resend becomes possible at zero. Four typed characters or a tap on the login
 * button send the code, and submitting blocks a second request until showPhoneLoginResult or
 * showCodeResult clears it. A login result replaces the stored session; a bind result refreshes
 * the profile and posts BindSuccessEvent. In both cases the activity then finishes.
 */
package com.aldalin.sixgame.core.login.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.toast.ToastUtils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.account.LoginSession;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.BindSuccessEvent;
import com.aldalin.sixgame.core.login.ServiceLoginInfo;
import com.aldalin.sixgame.core.login.SnsProfileInfo;
import com.aldalin.sixgame.core.login.view.VerifyCodeView;
import com.aldalin.sixgame.core.login.presenter.VerifyCodePresenter;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

public class VerifyCodeFragment extends BaseFragment implements VerifyCodeView, View.OnClickListener, TextWatcher {

    private ImageView closeButton;
    private ImageView bgImage;

    /**
     * Package-private so ShowKeyboardListener can focus it.
     */
    PinEntryEditText codeInput;

    private TextView resendButton;
    private RaisedTextView loginButton;
    private TextView promptText;
    /**
     * Taken from the arguments; shown in the prompt and sent with every request.
     */
    private String phoneNum;

    private VerifyCodePresenter presenter;
    /**
     * 1 means login by code, any other value submits through sendVerifyCode, and 2 also relabels
     * the button as a bind action.
     */
    private int fragmentType;

    /**
     * Resend taps act only while this is false; updateCountdown sets it false when the count
     * reaches zero, and a resend tap sets it back to true so one tap sends one request.
     */
    private boolean resendEnabled = true;
    /**
     * True from sending a code until a result callback arrives; it stops both the auto-submit and
     * the button from sending twice.
     */
    private boolean submitting = false;

    /**
     * Same checks as LoginSNSFragment's, except that a null reply returns false without a toast.
     */
    private boolean isResponseOk(HttpErrorInfo response) {
        if (response == null) {
            return false;
        }
        if (response.isSuccessCode()) {
            return true;
        }
        if (!TextUtils.isEmpty(response.errorMsg)) {
            ToastUtils.showShortText(response.errorMsg);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text disables the button; one to three characters, e.g. "12", leave the button as
        // it is.
        if (s == null || TextUtils.isEmpty(s)) {
            loginButton.setEnabled(false);
            loginButton.setAlpha(0.5f);
        } else {
            // Reaching four characters submits at once, without a tap. Further edits at four or
            // more characters submit again only once no request is pending.
            if (s.length() >= 4 && !submitting) {
                submitting = true;
                loginButton.setEnabled(true);
                loginButton.setAlpha(1.0f);

                getBaseActivity().getLoadingHelper().showLoading(false);
                // Type 1 logs in with the code; any other type submits it through sendVerifyCode.
                // Typing 1, 2, 3, 4 sends once at the fourth digit, and a fifth digit sends
                // nothing while submitting is still true.
                if (fragmentType == 1) {
                    presenter.loginWithCode(phoneNum, codeInput.getText().toString());
                } else {
                    presenter.sendVerifyCode(phoneNum, codeInput.getText().toString());
                }
            }
        }
    }

    @Override
    public void updateCountdown(long remainSeconds) {
        resendButton.setText(String.valueOf(remainSeconds));
        if (remainSeconds <= 0) {
            resendEnabled = false;
            resendButton.setText(getResources().getString(R.string.login_resend_code));
            resendButton.setTextColor(getResources().getColor(R.color.white));
            presenter.cancelCountdown();
        } else {
            resendButton.setText(getResources().getString(R.string.login_resend_code_time, remainSeconds));
            resendButton.setTextColor(getResources().getColor(R.color.white_60_transparent));
        }
    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findView(R.id.img_close);
        bgImage = (ImageView) findView(R.id.iv_bg);
        codeInput = (PinEntryEditText) findView(R.id.edt_code);
        resendButton = (TextView) findView(R.id.tv_resend_code);
        loginButton = (RaisedTextView) findView(R.id.tv_login);
        resendButton.setOnClickListener(this);
        promptText = (TextView) findView(R.id.tv_prompt);

        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5f);
        Typeface typeface = SixGameUtils.loadAltsTypeface(getContext());
        codeInput.setTypeface(typeface);
        codeInput.addTextChangedListener(this);

        // The countdown starts with the screen, so a resend becomes possible only after it reaches
        // zero.
        presenter.startCountdown();
        promptText.setText(getResources().getString(R.string.login_code_has_send, phoneNum));

        // The keyboard is requested from a global-layout listener only while the activity is
        // alive; ShowKeyboardListener removes itself after its first run.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (codeInput != null) {
                codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                codeInput.getViewTreeObserver().addOnGlobalLayoutListener(new ShowKeyboardListener(this));
            }
        }

        // Decodes the background off the main thread and sets it on the UI thread, re-checking
        // bgImage there and falling back to white when decoding returns null.
        AsyncTaskManager.postShortTask(() -> {
            final Bitmap finalBitmap = SixGameUtils.decodeBitmap(AppContext.getContext(), R.drawable.login_land_bg);
            runOnUiThread(() -> {
                if (bgImage != null) {
                    if (finalBitmap != null) {
                        bgImage.setImageBitmap(finalBitmap);
                    } else {
                        bgImage.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
        });

        if (fragmentType == 2) {
            loginButton.setText(getString(R.string.account_bind_action));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            // A tap while a request is pending is ignored; otherwise it sends the current text by
            // the same type rule as the auto-submit.
            if (submitting) {
                return;
            }
            submitting = true;

            if (fragmentType == 1) {
                presenter.loginWithCode(phoneNum, codeInput.getText().toString());
            } else {
                presenter.sendVerifyCode(phoneNum, codeInput.getText().toString());
            }
        } else if (v.getId() == R.id.tv_resend_code) {
            // Acts only after the countdown has reached zero; fetchUserInfo gets "329" for type 1
            // and "340" for any other type.
            if (!resendEnabled) {
                resendEnabled = true;

                if(fragmentType == 1) {
                    presenter.fetchUserInfo(phoneNum, "329");
                }else {
                    presenter.fetchUserInfo(phoneNum, "340");
                }
            }
        } else if (v.getId() == R.id.img_close) {
            // Close returns to the fragment tagged fragment_tag_login_main instead of finishing
            // the activity.
            getBaseActivity().showFragmentByTag("fragment_tag_login_main");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before the presenter is built; without them phoneNum stays null and
        // fragmentType stays 0, so codes go through sendVerifyCode.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            phoneNum = args.getString("bundle_key_phone_num");
            fragmentType = args.getInt("fragment_type");
        }

        presenter = new VerifyCodePresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_code, container, false);
    }

    /**
     * Logs a REGISTER event with channel "phone"; called after a successful code login.
     */
    public void trackPhoneRegister() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("channel", "phone");
        StatisticsFacade.logEvent("REGISTER", paramMap);
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void showPhoneLoginResult(ServiceLoginInfo info) {
        submitting = false;
        getBaseActivity().getLoadingHelper().hideLoading();
        if (info == null) {
            ToastUtils.showShortRes(R.string.common_response_null);
            return;
        }
        if (isResponseOk(info.errorInfo)) {
            AccountManager.getInstance().clearSession();
            LoginSession session = new LoginSession();
            session.setServiceToken(info.getServiceToken());
            session.setSecurity(info.getSsecurity());
            session.setUserId(info.getUserId());
            session.setPassToken(info.getPassToken());
            AccountManager.getInstance().setSession(session);
            getBaseActivity().finish();

            trackPhoneRegister();
        }
    }

    @Override
    public void showUserInfo(HttpErrorInfo response) {

    }

    @Override
    public void showCodeResult(SnsProfileInfo info) {
        getBaseActivity().getLoadingHelper().hideLoading();
        submitting = false;
        if (info == null) {
            return;
        }

        if (isResponseOk(info.errorInfo)) {
            ToastUtils.showShortRes(R.string.account_bind_sns_success);
            AccountManager.getInstance().fetchProfileFromServer();
            EventBusHelper.post2(new BindSuccessEvent());
            getBaseActivity().finish();
        }
    }
}
