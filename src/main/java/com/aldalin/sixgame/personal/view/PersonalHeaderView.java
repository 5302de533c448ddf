/*
 * Builds the header of the personal page from an inflated layout and finds its child views once.
 * It switches between a visitor layout that shows only a login button and a signed-in layout with
 * avatar, name, invite code, wallet and friend stats. Every constructor goes through initView,
 * which sets this view as the click handler and ends with refreshView, so the first state matches
 * the account. The owner then pushes data in through the public setters, each of which checks the
 * account or a view field before changing widgets.
 */
package com.aldalin.sixgame.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.permission.PermissionActivity;
import com.aldalin.sixgame.core.permission.PermissionUtils;
import com.aldalin.sixgame.core.share.ShareDialog;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.PersonalGateway;
import com.aldalin.sixgame.personal.consts.PersonalConst;
import com.aldalin.sixgame.personal.ui.CaptureActivity;
import com.aldalin.sixgame.personal.ui.FacetofaceActivity;
import com.aldalin.sixgame.personal.ui.InvitationActivity;
import com.aldalin.sixgame.personal.ui.ProfileEditActivity;

/**
 * 我的页面的头部View
 */
public class PersonalHeaderView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Shown only to visitors. refreshView hides it for signed-in users and shows the user and
     * wallet views in its place.
     */
    private RaisedTextView loginButton;

    // 用户信息
    private SixgameDraweeView avatarView;
    private BaseTextView nameText;
    private LinearLayout inviteCodeLayout;
    private BaseTextView inviteCodeText;
    private RaisedTextView copyButton;

    // 钱包部分
    private BaseTextView walletTitleText;
    private BaseTextView todayAwardText;
    private View walletBackground;
    private BaseTextView coinCountText;
    private RaisedTextView walletButton;

    private BaseTextView inviteButton;
    private BaseTextView faceToFaceText;
    private BaseTextView scanText;

    // 好友部分
    private ConstraintLayout inviteFriendLayout; // 邀请好友布局
    private BaseTextView todayActiveText; // 今日新增好友
    private BaseTextView todayAwardCoinText; // 今日获得金币
    private GlobalEmptyView emptyView; // 缺省页

    /**
     * All three constructors defer to initView after the superclass constructor, so a header built
     * from code or from XML ends up wired the same way.
     */
    public PersonalHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout straight into this view, which is why the findViewById calls below
        // search this view's own children.
        ViewGroup.inflate(context, R.layout.personal_header_view, this);
        // Sets its own width to match the parent and its height to wrap the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        loginButton = (RaisedTextView) findViewById(R.id.rtv_personal_header_login);
        avatarView = findViewById(R.id.sdv_expand_avatar);
        nameText = findViewById(R.id.tv_expand_name);
        inviteCodeLayout = findViewById(R.id.ll_invite_code);
        inviteCodeText = findViewById(R.id.tv_expand_invitecode);
        copyButton = findViewById(R.id.rtv_expand_copy);

        walletTitleText = findViewById(R.id.tv_personal_wallet_title);
        todayAwardText = findViewById(R.id.tv_personal_todayaward);
        walletBackground = findViewById(R.id.v_wallet_bg);
        coinCountText = findViewById(R.id.txt_personal_content_wallet_coincount);
        walletButton = findViewById(R.id.rtv_personal_content_wallet);
        // The coin count and the two friend counters all use the same typeface from SixGameUtils.
        coinCountText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_goldcoin);
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // ICON_SIZE square first. ICON_SIZE is a static field, so it is already computed
            // before any constructor runs.
            drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
            coinCountText.setCompoundDrawables(drawable, null, null, null);
        }

        inviteButton = findViewById(R.id.tv_personal_invite);
        faceToFaceText = findViewById(R.id.tv_personal_face2face);
        // 面对面邀请文案由AB测试配置决定
        if (ApiUtils.isStatusOne(ABTestConfig.getInstance().getInt("InviteFriendsMoney", 0))) {
            // The A/B value defaults to 0 when the key is absent. ApiUtils.isStatusOne on that
            // value picks text a, and any other result picks text b.
            faceToFaceText.setText(getContext().getString(R.string.personal_facetoface_a));
        } else {
            faceToFaceText.setText(getContext().getString(R.string.personal_facetoface_b));
        }
        scanText = findViewById(R.id.tv_personal_scan);

        inviteFriendLayout = findViewById(R.id.cl_invite_friend);
        todayActiveText = findViewById(R.id.txt_personal_content_friend_todayactive);
        todayAwardCoinText = findViewById(R.id.txt_personal_content_friend_todayawardcoin);
        todayActiveText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        todayAwardCoinText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        emptyView = findViewById(R.id.empty_view);
        // Eight views send clicks to onClick below, which tells them apart by id.
        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        coinCountText.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        faceToFaceText.setOnClickListener(this);
        scanText.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        // Runs last so that every field looked up above is set before refreshView reads it.
        refreshView();
    }

    public void refreshView() {
        // Every show and hide decision below follows this one check.
        boolean isVisitor = AccountManager.getInstance().isVisitor();

        if (isVisitor) {
            avatarView.setVisibility(GONE);
            nameText.setVisibility(GONE);
            inviteCodeLayout.setVisibility(GONE);
            walletTitleText.setVisibility(GONE);
            walletBackground.setVisibility(GONE);
            todayAwardText.setVisibility(GONE);
            coinCountText.setVisibility(GONE);
            walletButton.setVisibility(GONE);

            // For visitors, the empty view and all user and wallet views are hidden, and only the
            // login button stays.
            emptyView.setVisibility(GONE);
            loginButton.setVisibility(VISIBLE);
            // 还原底部区域
            inviteFriendLayout.setBackgroundResource(R.drawable.common_corner_bg_white10);
            // Resets the friend area to its plain background and zero counts, so stats from an
            // earlier signed-in state do not remain.
            todayActiveText.setText("0");
            todayAwardCoinText.setText("0");
        } else {
            loginButton.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
            nameText.setVisibility(VISIBLE);
            inviteCodeLayout.setVisibility(VISIBLE);
            walletTitleText.setVisibility(VISIBLE);
            walletBackground.setVisibility(VISIBLE);
            todayAwardText.setVisibility(VISIBLE);
            coinCountText.setVisibility(VISIBLE);
            walletButton.setVisibility(VISIBLE);
            // The empty view is shown here. updateFriendsEmptyState is what later keeps it or
            // hides it, depending on the friend list.
            emptyView.setVisibility(VISIBLE);

            // 钱包信息
            coinCountText.setText(String.valueOf(PersonalGateway.getCoinBalance()));
            // 用户信息
            updateUserInfo();
            // 邀请码信息
            setInviteCode(PersonalManager.getInstance().getInviteCode());
        }
    }

    /**
     * Handles clicks from the eight views registered in initView. Wallet, invite, face-to-face and
     * scan entries send visitors to login. The copy, login and avatar entries skip the visitor
     * check.
     */
    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) {
            return;
        }

        // Read once, after the double-click check, so ignored clicks never query the account.
        boolean isVisitor = AccountManager.getInstance().isVisitor();
        if (v.getId() == R.id.txt_personal_content_wallet_coincount) {
            // 金币钱包点击
            if (isVisitor) {
                LoginActivity.launch(getContext());
            } else {
                PersonalGateway.launchWallet(getContext(), true);
            }
        } else if (v.getId() == R.id.rtv_personal_content_wallet) {
            if (isVisitor) {
                LoginActivity.launch(getContext());
            } else {
                PersonalGateway.launchWallet(getContext(), false);
            }
        } else if (v.getId() == R.id.tv_personal_invite) {
            // 邀请好友
            if (isVisitor) {
                LoginActivity.launch(getContext());
            } else {
                InvitationActivity.start(getContext());
            }

        } else if (v.getId() == R.id.tv_personal_face2face) {
            // 面对面邀请
            if (isVisitor) {
                LoginActivity.launch(getContext());
            } else {
                FacetofaceActivity.start(getContext());
            }

        } else if (v.getId() == R.id.tv_personal_scan) {
            // 扫一扫
            if (isVisitor) {
                LoginActivity.launch(getContext());
            } else {
                // Without camera permission, the permission screen is launched for a result under
                // the CAMERA_CAPTURE request code instead of opening the capture screen.
                if (PermissionUtils.hasCameraPermission(getContext())) {
                    CaptureActivity.start(getContext());
                } else {
                    // The cast requires this view's context to be an Activity. Any other context
                    // makes this call throw.
                    PermissionActivity.launchForResult((Activity) getContext(), "android.permission.CAMERA", PersonalConst.PermissionReqCode.CAMERA_CAPTURE);
                }
            }

        } else if (v.getId() == R.id.rtv_expand_copy) {
            // 点击复制邀请码
            String inviteCode = PersonalManager.getInstance().getInviteCode();
            // An empty or null invite code ends the click before the clipboard or the dialog is
            // touched.
            if (TextUtils.isEmpty(inviteCode)) {
                return;
            }

            // Copies the code first and then shows the share dialog, which back or a touch outside
            // closes.
            SixGameUtils.copyToClipboard(inviteCode);
            ShareDialog dialog = new ShareDialog(getContext());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (v.getId() == R.id.rtv_personal_header_login) {
            // 登录按钮
            LoginActivity.launch(getContext());
        } else if (v.getId() == R.id.sdv_expand_avatar) {
            // 头像修改
            ProfileEditActivity.startActivity(getContext());
        }
    }

    /**
     * Updates the today's award line for signed-in users only; for visitors it changes nothing.
     */
    public void setTodayAward(long count) {
        if (!AccountManager.getInstance().isVisitor()) {
            if (todayAwardText != null) {
                // Zero still shows the line; only a negative count hides it. Example: 0 shows the
                // formatted text, -1 hides the line.
                if (count >= 0) {
                    todayAwardText.setText(getResources().getString(R.string.personal_today_award, count));
                    todayAwardText.setVisibility(VISIBLE);
                } else {
                    todayAwardText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Fills the avatar image and the name from the current account.
     */
    public void updateUserInfo() {
        // The null check on the avatar view stands for both views, since initView sets them
        // together.
        if (avatarView == null) {
            return;
        }
        avatarView.setLargeImageUrl(AccountManager.getInstance().getAvatar());
        nameText.setText(AccountManager.getInstance().getName());
    }

    // 邀请码刷新
    public void setInviteCode(String inviteCode) {
        // Visitors are skipped, so a code arriving after sign-out does not reveal the invite row.
        if (!AccountManager.getInstance().isVisitor() && inviteCodeLayout != null) {
            // A non-empty code is formatted into the row and shown. An empty or null code hides
            // the whole row. refreshView relies on this after making the row visible.
            if (!TextUtils.isEmpty(inviteCode)) {
                inviteCodeText.setText(getResources().getString(R.string.personal_invitecode, inviteCode));
                inviteCodeLayout.setVisibility(VISIBLE);
            } else {
                inviteCodeLayout.setVisibility(GONE);
            }
        }
    }

    // 刷新好友
    public void setFriendStats(int todayNum, long todayCoin) {
        // Only todayAwardCoinText is checked, and todayActiveText is assumed to be set alongside
        // it by initView.
        if (todayAwardCoinText == null) {
            return;
        }

        // Negative inputs are clamped to zero before display. Example: (-3, 50) shows "0" and
        // "50".
        if (todayNum < 0) {
            todayNum = 0;
        }

        if (todayCoin < 0) {
            todayCoin = 0;
        }

        todayActiveText.setText(String.valueOf(todayNum));
        todayAwardCoinText.setText(String.valueOf(todayCoin));
    }

    // 空页面刷新
    public void updateFriendsEmptyState(boolean isFriendEmpty) {
        // An empty friend list gives the friend area all-round corners and fills the empty view
        // with the no-friends icon and message, state 0 and no action.
        if (inviteFriendLayout == null) {
            return;
        }
        if (isFriendEmpty) {
            inviteFriendLayout.setBackgroundResource(R.drawable.common_corner_bg_white10);
            emptyView.setVisibility(VISIBLE);
            emptyView.setIconResource(R.drawable.blankpage_nofriends);
            emptyView.setMessage(getResources().getString(R.string.empty_tip_no_friends));
            emptyView.setActionVisible(false);
            emptyView.setState((short) 0);
        } else {
            // A non-empty list switches the friend area to the top-corner background and hides the
            // empty view.
            inviteFriendLayout.setBackgroundResource(R.drawable.common_top_corner_bg_white10);
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Writes the count exactly as given, with no visitor check and no clamping, unlike
     * setFriendStats.
     */
    public void setCoinCount(long coinCount) {
        if (coinCountText == null) {
            return;
        }
        coinCountText.setText(String.valueOf(coinCount));
    }

    // 金币图标尺寸，40dp
    private static final int ICON_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 40.0F);
}
