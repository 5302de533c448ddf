/*
 * Builds the personal tab: a collapsing header with avatar, name and invite code, a wallet with
 * coin and money balances, today's friend progress and a friend award list. Login state drives the
 * screen: refreshLoginState picks the visitor or logged-in layout and, when logged in with a live
 * KwaiLink connection, asks AwardPresenter to load awards, which reports back through showTotal,
 * showProgress and showAwardList. EventBus subscribers on the main thread redraw parts of the
 * screen when profile, balance, invite code, account or message-center state changes. The app bar
 * offset listener drives applyHeaderAlpha to fade and resize the header. createContentView must
 * run first, since it binds the views, creates the presenter and adapter and registers for events.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;
import app.ui.recycler.ScrollHelper;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.ui.FixAppBarLayoutBehavior;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.LazyInitFragment;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.PersonalGateway;
import com.aldalin.sixgame.personal.adapter.FriendAwardAdapter;
import com.aldalin.sixgame.personal.events.InviteCodeUpdateEvent;
import com.aldalin.sixgame.personal.events.KwaiLinkAvailableWithoutAccountChangeEvent;
import com.aldalin.sixgame.personal.events.MsgCenterChangeEvent;
import com.aldalin.sixgame.personal.events.MyAccountChangeToVisitorEvent;
import com.aldalin.sixgame.personal.events.RemoteBalanceChangeEvent;
import com.aldalin.sixgame.personal.events.SendAvailableAfterAccountChangeEvent;
import com.aldalin.sixgame.personal.model.FriendAwardItem;
import com.aldalin.sixgame.personal.presenter.AwardPresenter;
import com.aldalin.sixgame.personal.view2.AwardPageView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends LazyInitFragment implements AwardPageView, FriendAwardAdapter.ItemClickListener {
    /**
     * Request code that onActivityResult matches to handle the camera permission result before
     * opening the scanner.
     */
    private static final int REQUEST_QR_CODE = 10001;
    /**
     * Computed once when the class loads, as 45 dp converted to pixels with the application
     * context; it gives the width and height of the coin and red packet icons.
     */
    private static final int iconSize = CommonUtils.dpToPx(AppContext.getContext(), 45.0F);

    /**
     * Created in createContentView, so it stays null until the view exists; setUserVisibleHint and
     * some event handlers check for null because they can run before that.
     */
    AwardPresenter presenter;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View registeredLayout;
    private ConstraintLayout expandHeaderLayout;
    private SixgameDraweeView headerAvatar;
    private SixgameDraweeView expandAvatar;
    private BaseTextView expandName;
    private BaseTextView expandInviteCode;
    private RaisedTextView copyButton;
    private LinearLayout inviteCodeLayout;
    private BaseImageView settingButton;
    private BaseImageView messageButton;
    private View msgCenterPoint;
    private RaisedTextView loginButton;
    private BaseTextView titleText;
    private BaseTextView todayAwardText;
    private BaseTextView coinCountText;
    private BaseTextView moneyCountText;
    private BaseTextView inviteText;
    private BaseTextView faceToFaceText;
    private BaseTextView scanText;
    private ConstraintLayout inviteFriendLayout;
    private BaseTextView todayActiveText;
    private BaseTextView todayAwardCoinText;

    private MySwipeRefreshListView friendList;
    private FriendAwardAdapter friendAdapter;
    private View walletBackground;
    private BaseTextView walletTitle;
    private GlobalEmptyView emptyView;

    /**
     * Both listeners are built when the fragment is constructed and hold a reference to it. They
     * call back into fragment methods such as applyHeaderAlpha.
     */
    private View.OnClickListener clickListener = new PersonalFragmentClickListener(this);
    private AppBarLayout.OnOffsetChangedListener offsetListener = new PersonalFragmentOffsetListener(this);

    //检测是否需要显示红点
    private void updateMsgCenterPoint() {
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        if (PersonalManager.getInstance().isBadgeVisible()) {
            msgCenterPoint.setVisibility(View.VISIBLE);
        } else {
            msgCenterPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Visitors get the visitor layout and no loading. Logged-in users get the full layout, then
     * either a fresh load from the first page, or offline placeholders: the list keeps its items
     * but is resized, progress shows 0 and 0, and today's total is hidden.
     */
    private void refreshLoginState() {
        if (AccountManager.getInstance().isVisitor()) {
            showVisitorState();
        } else {
            showLoggedInState();

            if (KwaiLinkClientManager.getInstance().isConnected()) {
                presenter.resetOffset();
                presenter.loadMyAward();
                presenter.loadTodayAward();
                presenter.loadAwardList();
            } else {
                // Passing false leaves the adapter's items untouched, so this call only resizes
                // the list and updates the invite card background.
                showAwardList(null, false);
                // Negative values are clamped to 0 by showProgress, so both counters read "0".
                showProgress(-1, -1);
                showTotal(-1);
            }
        }
    }

    private void showLoggedInState() {
        loginButton.setVisibility(View.GONE);
        walletTitle.setVisibility(View.VISIBLE);
        walletBackground.setVisibility(View.VISIBLE);
        todayAwardText.setVisibility(View.VISIBLE);
        coinCountText.setVisibility(View.VISIBLE);
        moneyCountText.setVisibility(View.VISIBLE);
        registeredLayout.setVisibility(View.VISIBLE);

        // SCROLL with EXIT_UNTIL_COLLAPSED lets the expanded header scroll away until only the
        // collapsed toolbar remains; the params must be set back on the view for the new flags to
        // take effect.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbar.setLayoutParams(params);

        expandHeaderLayout.setVisibility(View.VISIBLE);
        friendList.setVisibility(View.VISIBLE);

        headerAvatar.setSmallImageUrl(AccountManager.getInstance().getAvatar());
        expandAvatar.setLargeImageUrl(AccountManager.getInstance().getAvatar());
        expandName.setText(AccountManager.getInstance().getName());
        coinCountText.setText(String.valueOf(PersonalGateway.getCoinBalance()));
        // The money balance comes through the module router instead of a direct call. If the route
        // gives no result or its object is not a Long, 0 is passed to the formatter.
        ModRequest request = ModRequest.obtain();
        request.setProviderName("CoinActionProvider");
        request.setActionName("GetMoneyBalanceAction");
        ModActionResult result = ModRouter.route(request);
        moneyCountText.setText(ApiUtils
                .formatFenToYuan(result != null && result.getObject() instanceof Long ? ((Long) result.getObject()).longValue() : 0l));

        // Follows the same rule as the InviteCodeUpdateEvent handler: the invite row shows only
        // for a non-empty code.
        String inviteCode = PersonalManager.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            expandInviteCode.setText(getResources().getString(R.string.personal_invitecode, inviteCode));
            inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
    }

    private void showVisitorState() {
        loginButton.setVisibility(View.VISIBLE);

        registeredLayout.setVisibility(View.GONE);
        expandHeaderLayout.setVisibility(View.GONE);
        friendList.setVisibility(View.GONE);
        walletTitle.setVisibility(View.GONE);
        walletBackground.setVisibility(View.GONE);
        todayAwardText.setVisibility(View.GONE);
        coinCountText.setVisibility(View.GONE);
        moneyCountText.setVisibility(View.GONE);
        // Resets the friend progress counters so the previous account's numbers are not left on
        // screen.
        todayActiveText.setText("0");
        todayAwardCoinText.setText("0");

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // With SNAP alone, and no SCROLL flag, the app bar child does not scroll away, so the
        // visitor header stays fixed.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(params);
    }

    @Override
    public boolean isContentDeferred() {
        return false;
    }

    @Override
    public boolean isTabEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resulltCode, Intent data) {
        if (resulltCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE) {
                // -2 is used both when no intent comes back and when the extra is missing, so only
                // an explicit 0 opens CaptureActivity.
                int resultCode = data == null ? -2 : data.getIntExtra("extra_permission_key", -2);
                if (resultCode == 0) {
                    CaptureActivity.start(getBaseActivity());
                } else {
                    // Any non-zero value shows this dialog. It cannot be dismissed by tapping
                    // outside, so the user must pick OK or Cancel, each handled by its own
                    // listener.
                    SimpleDialog simpleDialog = new SimpleDialog(getBaseActivity());
                    simpleDialog.setDismissible(false);
                    simpleDialog.setTitleRes(R.string.personal_capture_camera_permission_title);
                    simpleDialog.setMessageRes(R.string.personal_capture_camera_permission_message);
                    simpleDialog.setPositiveButtonRes(R.string.ok, new CameraPermissionPositiveListener(this));
                    simpleDialog.setNegativeButtonRes(R.string.cancel, new CameraPermissionNegativeListener(this));
                    simpleDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is null if the content view was never created. It unregisters its own events
        // before the view hierarchy goes away.
        if (friendAdapter != null) {
            friendAdapter.unregisterEvents();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InviteCodeUpdateEvent event) {
        // A null event or an empty code hides the invite row rather than showing an empty code.
        if (event != null && !TextUtils.isEmpty(event.inviteCode)) {
            expandInviteCode.setText(hostContext.getResources().getString(R.string.personal_invitecode, event.inviteCode));
            inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    @Override
    public String getTabType() {
        return String.valueOf(3);
    }

    @Override
    public String getLoadingTitle() {
        return getResources().getString(R.string.personal_title);
    }

    @Override
    public void setUserVisibleHint(boolean isVisib) {
        super.setUserVisibleHint(isVisib);

        if (presenter != null) {
            presenter.resetOffset();
            presenter.loadTodayAward();
            presenter.loadAwardList();
        }
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        // Rx streams composed with this transformer end when the view is destroyed, so their
        // results are not delivered to views that are gone.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void showTotal(long amount) {
        // A negative amount, such as the -1 used offline, hides the line. For example, 0 still
        // shows it with the formatted resource string.
        if (amount >= 0) {
            todayAwardText.setText(getResources().getString(R.string.personal_today_award, amount));
            todayAwardText.setVisibility(View.VISIBLE);
        } else {
            todayAwardText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(int active, long awardCoin) {
        // Negative inputs become 0. For example, showProgress(-1, -1) shows "0" and "0" instead of
        // "-1".
        if (active < 0) {
            active = 0;
        }
        if (awardCoin < 0) {
            awardCoin = 0;
        }
        todayActiveText.setText(String.valueOf(active));
        todayAwardCoinText.setText(String.valueOf(awardCoin));
    }

    @Override
    public void showAwardList(List<FriendAwardItem> awards, boolean needResetContentList) {
        if (friendAdapter != null) {
            // With false, the current items are kept and only the list height is recalculated.
            if (needResetContentList) {
                friendAdapter.setItems(awards);
            }

            // The list's height is set to the adapter's content height because nested scrolling is
            // disabled on its RecyclerView, so the list sits at full height inside the scrolling
            // page.
            ViewGroup.LayoutParams params = friendList.getLayoutParams();
            params.height = friendAdapter.getContentHeight();
            friendList.setLayoutParams(params);
        }

        // The invite card gets rounded corners all round when the list is empty, and top corners
        // only when items follow beneath it.
        if (friendAdapter.hasNoItems()) {
            inviteFriendLayout.setBackgroundResource(R.drawable.common_corner_bg_white10);
        } else {
            inviteFriendLayout.setBackgroundResource(R.drawable.common_top_corner_bg_white10);
        }
    }

    @Override
    public void onItemClick(FriendAwardItem item) {
        // The toast is shown even for a null item; the remind request is sent only when an item is
        // present.
        getBaseActivity().getToastHelper().show(R.string.personal_friend_remind_tip);
        if (item != null) {
            PersonalGateway.remindFriend(item.friendUid);
        }
    }

    private ScrollHelper.SnapCallback listListener = new PersonalFragmentRefreshListener(this);

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The order here matters: views are bound before refreshLoginState touches them, the
        // presenter and adapter exist before any load calls back into showAwardList, and the
        // EventBus registration comes after binding so that handlers never see null views.
        rootView = inflater.inflate(R.layout.personal_fragment_personal_home, container, false);

        presenter = new AwardPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_personal_home);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_game_home);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The custom behavior replaces the app bar's default CoordinatorLayout behavior. It is set
        // before the offset listener is added.
        layoutParams.setBehavior(new FixAppBarLayoutBehavior());
        appBarLayout.addOnOffsetChangedListener(offsetListener);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_game_home);
        expandHeaderLayout = (ConstraintLayout) findViewById(R.id.cl_expand_header);
        inviteCodeLayout = (LinearLayout) findViewById(R.id.ll_invite_code);
        loginButton = (RaisedTextView) findViewById(R.id.rtv_personal_header_login);
        titleText = (BaseTextView) findViewById(R.id.tv_personal_title);
        registeredLayout = findViewById(R.id.layout_personal_registered);
        headerAvatar = (SixgameDraweeView) findViewById(R.id.sdv_personal_header_avatar);
        expandName = (BaseTextView) findViewById(R.id.tv_expand_name);
        expandInviteCode = (BaseTextView) findViewById(R.id.tv_expand_invitecode);
        copyButton = (RaisedTextView) findViewById(R.id.rtv_expand_copy);
        expandAvatar = (SixgameDraweeView) findViewById(R.id.sdv_expand_avatar);
        settingButton = (BaseImageView) findViewById(R.id.iv_personal_header_setting);
        messageButton = (BaseImageView) findViewById(R.id.iv_personal_header_message);
        msgCenterPoint = findViewById(R.id.v_msg_center_point);

        walletTitle = (BaseTextView) findViewById(R.id.tv_personal_wallet_title);
        walletBackground = findViewById(R.id.v_wallet_bg);

        todayAwardText = (BaseTextView) findViewById(R.id.tv_personal_todayaward);
        coinCountText = (BaseTextView) findViewById(R.id.txt_personal_content_wallet_coincount);
        moneyCountText = (BaseTextView) findViewById(R.id.txt_personal_content_wallet_moneycount);
        // Drawables from getDrawable have no bounds, so setBounds with iconSize is needed before
        // setCompoundDrawables, which does not size them itself.
        Drawable coinIcon = getResources().getDrawable(R.drawable.icon_goldcoin);
        if (coinIcon != null) {
            coinIcon.setBounds(0, 0, iconSize, iconSize);
            coinCountText.setCompoundDrawables(coinIcon, null, null, null);
        }
        Drawable packetIcon = getResources().getDrawable(R.drawable.icon_redpacket);
        if (packetIcon != null) {
            packetIcon.setBounds(0, 0, iconSize, iconSize);
            moneyCountText.setCompoundDrawables(packetIcon, null, null, null);
        }
        coinCountText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        moneyCountText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));

        inviteText = (BaseTextView) findViewById(R.id.tv_personal_invite);
        faceToFaceText = (BaseTextView) findViewById(R.id.tv_personal_face2face);
        scanText = (BaseTextView) findViewById(R.id.tv_personal_scan);
        inviteFriendLayout = (ConstraintLayout) findViewById(R.id.cl_invite_friend);
        todayActiveText = (BaseTextView) findViewById(R.id.txt_personal_content_friend_todayactive);
        todayAwardCoinText = (BaseTextView) findViewById(R.id.txt_personal_content_friend_todayawardcoin);
        todayActiveText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        todayAwardCoinText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        // 邀请好友有打款
        if (ApiUtils.isStatusOne(ABTestConfig.getInstance().getInt("InviteFriendsMoney", 0))) {
            faceToFaceText.setText(getString(com.aldalin.sixgame.R.string.personal_facetoface_a));
        } else {
            faceToFaceText.setText(getString(com.aldalin.sixgame.R.string.personal_facetoface_b));
        }

        expandAvatar.setOnClickListener(clickListener);
        headerAvatar.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        coinCountText.setOnClickListener(clickListener);
        moneyCountText.setOnClickListener(clickListener);
        inviteText.setOnClickListener(clickListener);
        faceToFaceText.setOnClickListener(clickListener);
        scanText.setOnClickListener(clickListener);
        faceToFaceText.setOnClickListener(clickListener);
        copyButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        messageButton.setOnClickListener(clickListener);

        friendList = (MySwipeRefreshListView) findViewById(R.id.list_personal_friend);
        // The adapter is built on the list's inner RecyclerView, and the final argument is passed
        // as false.
        friendAdapter = new FriendAwardAdapter(getBaseActivity(), friendList.getRecyclerView(), false);
        friendList.setAdapter(friendAdapter);

        // Pull-to-refresh is turned off; the callback is still set, so the list can report through
        // listListener.
        friendList.setRefreshEnabled(false);
        friendList.setCallback(listListener);

        // Keeping the RecyclerView unfocusable and without nested scrolling leaves scrolling to
        // the outer layout with the app bar.
        friendList.getRecyclerView().setFocusable(false);
        friendAdapter.setItemClickListener(this);
        friendList.getRecyclerView().setNestedScrollingEnabled(false);

        emptyView = new GlobalEmptyView(getBaseActivity());
        friendAdapter.setEmptyView(emptyView);

        updateMsgCenterPoint();

        EventBusHelper.register2(this);

        // refreshLoginState resets the offset again before loading when logged in and connected;
        // this first call also covers the visitor and offline paths.
        presenter.resetOffset();
        refreshLoginState();

        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyProfileChangeEvent event) {
        if (event != null) {
            // Only the avatar and name are refreshed from AccountManager; the invite code has its
            // own event.
            headerAvatar.setSmallImageUrl(AccountManager.getInstance().getAvatar());
            expandAvatar.setLargeImageUrl(AccountManager.getInstance().getAvatar());
            expandName.setText(AccountManager.getInstance().getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteBalanceChangeEvent event) {
        if (event != null) {
            // Type 1 updates the coin text and reloads the wallet award, type 2 updates the money
            // text, and any other type is ignored.
            if (event.type == 1) {
                coinCountText.setText(String.valueOf(event.balance));
                if (presenter != null)
                    presenter.loadMyAward();
            } else if (event.type == 2) {
                moneyCountText.setText(ApiUtils.formatFenToYuan(event.balance));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendAvailableAfterAccountChangeEvent event) {
        Logger.logWarn("PersonalFragment", "recv MyAccountStatusChangedEvent");
        // Goes through refreshLoginState, so besides switching the layout it may start the award
        // loads or fall back to offline placeholders.
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkAvailableWithoutAccountChangeEvent event) {
        Logger.logWarn("PersonalFragment", "recv KwaiLinkAvailableWithoutAccountChangeEvent");

        // Reloads all award data from the first page without rechecking visitor state.
        if (presenter != null) {
            presenter.resetOffset();
            presenter.loadMyAward();
            presenter.loadTodayAward();
            presenter.loadAwardList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountStatusChangedEvent event) {
        Logger.logWarn("PersonalFragment", "recv MyAccountStatusChangedEvent");
        // Unlike refreshLoginState, this only switches the layout and refreshes header and wallet
        // values; no award data is loaded.
        if (AccountManager.getInstance().isVisitor()) {
            showVisitorState();
        } else {
            showLoggedInState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountChangeToVisitorEvent event) {
        Logger.logWarn("PersonalFragment", "recv MyAccountChangeToVisitorEvent");
        if (event != null) {
            refreshLoginState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgCenterChangeEvent event) {
        updateMsgCenterPoint();
    }

    // Called by the app bar offset listener with the expanded fraction of the header
    void applyHeaderAlpha(float percent) {
        // Visitors are skipped because their expanded header is hidden.
        if (!AccountManager.getInstance().isVisitor()) {
            expandName.setAlpha(percent);
            expandInviteCode.setAlpha(percent);
            copyButton.setAlpha(percent);
            expandAvatar.setAlpha(percent);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) expandAvatar.getLayoutParams();
            // The avatar grows linearly from 30 dp to 97 dp. For example, 0 gives 30 dp, 0.5 gives
            // 30 + 33.5 = 63.5 dp, and 1 gives 97 dp, converted to pixels.
            int expandSize = CommonUtils.dpToPx(AppContext.getContext(), (float) (30 + (67 * percent)));
            params.height = expandSize;
            params.width = expandSize;
            expandAvatar.setLayoutParams(params);

            // The toolbar title and small avatar fade out four times faster than the header fades
            // in: 0 gives alpha 1, 0.1 gives 0.6, 0.25 gives 0, and anything above 0.25 stays 0.
            titleText.setAlpha(percent > 0.25 ? 0 : 1 - (4 * percent));
            headerAvatar.setAlpha(percent > 0.25 ? 0 : 1 - (4 * percent));
        }
    }
}
