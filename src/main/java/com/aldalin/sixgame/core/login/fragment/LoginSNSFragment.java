/*
 * Login screen that takes a phone number or starts QQ or WeChat sign-in, then turns the server's
 * reply into a stored session. Typing enables the next button at 11 characters, a tap sends the
 * number through LoginPresenter, and showUserInfo posts a PhoneNumEvent when the reply succeeds. A
 * QQ or WeChat tap builds the helper once, attaches the shared SnsLoginListener and records
 * loginSource, while loginInProgress blocks repeat taps until onResume, a listener callback or
 * showLoginResult clears it. A successful third-party token goes back through the presenter, and
 * showLoginResult replaces the AccountManager session and finishes the activity. fragmentType 2,
 * read from the arguments in onCreate, hides the agreement text, skips the WeChat and reward-title
 * setup and sends a different code with the phone number.
 */
package com.aldalin.sixgame.core.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import app.context.AppContext;
import app.login.LoginListener;
import app.login.qq.QqLogin;
import app.task.AsyncTaskManager;
import app.eventbus.EventBusHelper;
import app.toast.ToastUtils;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.login.wechat.WeChatLogin;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.account.LoginSession;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.login.PhoneNumEvent;
import com.aldalin.sixgame.core.login.ServiceLoginResult;
import com.aldalin.sixgame.core.login.view.LoginView;
import com.aldalin.sixgame.core.login.presenter.LoginPresenter;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

public class LoginSNSFragment extends BaseFragment implements LoginView, TextWatcher, View.OnClickListener {

    private ImageView bgImage;
    private BaseImageView closeButton;
    private BaseTextView newUserTitle;
    private EditText phoneInput;
    private TextView inputTip;
    private RaisedTextView nextButton;
    private ImageView qqButton;
    private ImageView wechatButton;
    private TextView userAgreementText;

    /**
     * Created on the first QQ or WeChat tap and reused on later taps; onDestroy resets and drops
     * both helpers.
     */
    private WeChatLogin wechatLogin;
    private QqLogin qqLogin;

    /**
     * Built in onCreate with this fragment as its view; package-private because SnsLoginListener
     * calls it to send third-party tokens.
     */
    LoginPresenter presenter;
    /**
     * True from an SNS tap until a result, error, cancel or resume; while it is true, further QQ
     * or WeChat taps return early. Package-private so SnsLoginListener can clear it.
     */
    boolean loginInProgress;
    private int fragmentType;
    /**
     * Set to 1 by a QQ tap and 2 by a WeChat tap, and reset to 0 by SnsLoginListener;
     * onActivityResult forwards data to Tencent only at 1.
     */
    int loginSource;
    /**
     * Token from a successful SNS callback; while it is empty, onResume schedules the delayed hide
     * of the loading indicator.
     */
    String snsUserId;

    /**
     * One listener shared by both SNS helpers, so its callbacks branch on the platform string.
     */
    private LoginListener snsCallback = new SnsLoginListener(this);

    /**
     * Gates every server reply: null shows the generic null-response toast, a success code returns
     * true, and any other reply shows the server's message when it has one and returns false.
     */
    private boolean isResponseOk(HttpErrorInfo response) {
        if (response == null) {
            ToastUtils.showShortRes(R.string.common_response_null);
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

    private void setupAgreementText() {
        // fragmentType 2 hides the agreement line entirely, so no spans are built.
        if (fragmentType == 2) {
            userAgreementText.setVisibility(View.GONE);
            return;
        }
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_user_agreement));
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);

        // The end index is exclusive, so 7..11 links four characters (indices 7, 8, 9, 10) and
        // index 11 stays plain; the privacy span then runs from 12 to the string's length.
        spannableString.setSpan(userAgreementSpan, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, 12, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The transparent highlight stops a tapped link from flashing the default highlight block,
        // and LinkMovementMethod is what routes taps to the spans' onClick.
        userAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementText.setText(spannableString);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        // The button needs at least 11 characters: with 10 it stays disabled at half opacity, with
        // 11 or more it is enabled at full opacity. Null and empty text fall into the same
        // disabled branch.
        if (text == null || TextUtils.isEmpty(text.toString()) || text.length() < 11) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        }

        // The hint shows only while the field is empty.
        if (text != null && text.length() > 0) {
            inputTip.setVisibility(View.GONE);
        } else {
            inputTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        bgImage = (ImageView) findView(R.id.iv_bg);
        closeButton = (BaseImageView) findView(R.id.img_close);
        newUserTitle = (BaseTextView) findView(R.id.tv_new_user_title);
        phoneInput = (EditText) findView(R.id.edt_phone_input);
        inputTip = (TextView) findView(R.id.tv_input_tip);
        nextButton = (RaisedTextView) findView(R.id.tv_next);
        qqButton = (ImageView) findView(R.id.iv_qq);
        wechatButton = (ImageView) findView(R.id.iv_wechat);
        userAgreementText = (TextView) findView(R.id.tv_user_agreement);

        nextButton.setOnClickListener(this);
        // Starts disabled to match the empty field, because afterTextChanged runs only after the
        // first edit.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);
        phoneInput.addTextChangedListener(this);

        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        phoneInput.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        phoneInput.getPaint().setFakeBoldText(true);

        // Decodes the background off the main thread and sets it on the UI thread; bgImage is
        // re-checked there, and a null bitmap falls back to a white background.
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

        if (fragmentType != 2) {
            // The WeChat button is made visible only when the WeChat package is installed; this
            // whole block is skipped for fragmentType 2.
            boolean isWeChatInstalled = SystemUtils.isPackageInstalled("com.tencent.mm", getBaseActivity());//判断微信是否安装
            SystemUtils.isPackageInstalled("com.tencent.mobileqq", getBaseActivity());//判断QQ是否安装

            if (isWeChatInstalled) {
                wechatButton.setVisibility(View.VISIBLE);
            }
        }

        setupAgreementText();

        if (fragmentType != 2) {
            // The reward title appears only when the config has tip text; the icon gets explicit
            // 27 dp square bounds because setCompoundDrawables draws with the drawable's own
            // bounds.
            if (!TextUtils.isEmpty(GlobalConfig.getNewUserRewardTips())) {
                newUserTitle.setVisibility(View.VISIBLE);
                Drawable icon = getResources().getDrawable(R.drawable.icon_redpacket);
                icon.setBounds(0, 0, CommonUtils.dpToPx(getContext(), 27.0F), CommonUtils.dpToPx(getContext(), 27.0F));
                newUserTitle.setCompoundDrawables(icon, null, null, null);
                newUserTitle.setText(GlobalConfig.getNewUserRewardTips());
            }
        }

        // Stops before the keyboard step when the activity is missing or already finishing.
        if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
            return;
        }

        if (phoneInput != null) {
            // Numeric input type is set at once, then after 500 ms the field takes focus and the
            // soft keyboard is requested implicitly.
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            runOnUiThread(() -> {
                phoneInput.requestFocus();
                InputMethodManager im = (InputMethodManager) phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.showSoftInput(phoneInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ sign-in returns through the activity result; the data goes to Tencent with qqLogin's
        // UI listener only when the last tap was QQ (loginSource 1) and the helper still exists.
        if (loginSource == 1) {
            if (null != qqLogin) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqLogin.getUiListener());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that FastDoubleClickJudgeManager reports as a fast double click.
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.tv_next) {
            // Shows the loading indicator and sends the typed number; the reply arrives in
            // showUserInfo, which hides the indicator again.
            getBaseActivity().getLoadingHelper().showLoading(false);
            if (fragmentType == 2) {
                presenter.loginWithPhone(phoneInput.getText().toString(), "340");
            } else {
                presenter.loginWithPhone(phoneInput.getText().toString(), "329");
            }
        } else if (v.getId() == R.id.iv_qq) {
            getBaseActivity().getLoadingHelper().showLoading(false);

            final String APP_ID = "YOUR_QQ_APP_ID";
            // A second SNS tap while loginInProgress is true returns here, so only one SNS login
            // runs at a time.
            if (loginInProgress) {
                return;
            }
            loginInProgress = true;

            // The helper is created once and reused; the listener is attached on each tap, and
            // loginSource 1 marks QQ for onActivityResult.
            if (qqLogin == null) {
                qqLogin = new QqLogin(getBaseActivity(), APP_ID, "all");
            }
            qqLogin.setListener(snsCallback);
            loginSource = 1;
        } else if (v.getId() == R.id.iv_wechat) {
            getBaseActivity().getLoadingHelper().showLoading(false);

            final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
            if (loginInProgress) {
                return;
            }
            loginInProgress = true;

            // Same pattern for WeChat, recording loginSource 2.
            if (wechatLogin == null) {
                wechatLogin = new WeChatLogin(getBaseActivity(), APP_ID_WECHAT);
            }
            wechatLogin.setListener(snsCallback);
            loginSource = 2;
        } else if (v.getId() == R.id.img_close) {
            getBaseActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view exists; with no arguments fragmentType keeps
        // its default of 0.
        presenter = new LoginPresenter(this);

        Bundle args = getArguments();
        if (args != null) {
            fragmentType = args.getInt("fragment_type");
        }
    }

    @Override
    public void onDestroy() {
        // Resets and releases both SNS helpers before the base class tears down.
        if (qqLogin != null) {
            qqLogin.reset();
            qqLogin = null;
        }
        if (wechatLogin != null) {
            wechatLogin.reset();
            wechatLogin = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resume, including a return from the QQ or WeChat app, clears the flag so the SNS
        // buttons respond again.
        loginInProgress = false;
        // Without a token from SnsLoginListener.onSuccess, the loading indicator shown by the SNS
        // tap is hidden 500 ms later; once a token is set, the indicator stays until
        // showLoginResult hides it.
        if (TextUtils.isEmpty(snsUserId)) {
            AppContext.getHandler().postDelayed(new DelayedLoginCheck(this), 500);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_sns, container, false);
    }

    /**
     * Logs a REGISTER statistics event with the given value under the key "channel".
     */
    public void trackRegister(String channel) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("channel", channel);
        StatisticsFacade.logEvent("REGISTER", paramMap);
    }

    @Override
    public void showUserInfo(HttpErrorInfo response) {
        getBaseActivity().getLoadingHelper().hideLoading();
        if (isResponseOk(response)) {
            EventBusHelper.post2(new PhoneNumEvent(phoneInput.getText().toString()));
        }
    }

    @Override
    public void showLoginResult(ServiceLoginResult result) {
        getBaseActivity().getLoadingHelper().hideLoading();
        loginInProgress = false;
        if (result == null) {
            ToastUtils.showShortRes(R.string.common_response_null);
            return;
        }
        if (isResponseOk(result.errorInfo) && result.hasServiceToken()) {
            loginInProgress = true;

            // The old session is cleared before a new non-visitor session, built from the result's
            // tokens, security value and user id, is stored.
            AccountManager.getInstance().clearSession();
            LoginSession session = new LoginSession();
            session.setServiceToken(result.getServiceToken());
            session.setPassToken(result.getPassToken());
            session.setSecurity(result.getSsecurity());
            session.setUserId(result.getUserId());
            session.setVisitor(false);
            AccountManager.getInstance().setSession(session);

            getBaseActivity().finish();

            trackRegister("wechat");
        }
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }
}
