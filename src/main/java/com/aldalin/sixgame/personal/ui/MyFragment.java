/*
 * Shows the personal page: a header with avatar, title, settings and message icons above a list of
 * friend award items, with a PersonalHeaderView as the adapter's header row. The fragment acts as
 * the AwardPageView for AwardPresenter, which loads award data and reports back through showTotal,
 * showProgress and showAwardList. EventBus events delivered on the main thread drive two refresh
 * paths. refreshAccountViews switches the header between visitor and signed-in states, and
 * refreshLinkState reloads award data when connected or shows -1 placeholders when not.
 * createContentView must run before any event arrives, because the handlers use the view fields
 * without null checks.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.ui.LazyInitFragment;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.PersonalGateway;
import com.aldalin.sixgame.personal.adapter.FriendAwardAdapter;
import com.aldalin.sixgame.personal.consts.PersonalConst;
import com.aldalin.sixgame.personal.events.InviteCodeUpdateEvent;
import com.aldalin.sixgame.personal.events.KwaiLinkAvailableWithoutAccountChangeEvent;
import com.aldalin.sixgame.personal.events.MsgCenterChangeEvent;
import com.aldalin.sixgame.personal.events.MyAccountChangeToVisitorEvent;
import com.aldalin.sixgame.personal.events.RemoteBalanceChangeEvent;
import com.aldalin.sixgame.personal.events.SendAvailableAfterAccountChangeEvent;
import com.aldalin.sixgame.personal.model.FriendAwardItem;
import com.aldalin.sixgame.personal.presenter.AwardPresenter;
import com.aldalin.sixgame.personal.view.PersonalHeaderView;
import com.aldalin.sixgame.personal.view2.AwardPageView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.resids.CommonUtils;
import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;

public class MyFragment extends LazyInitFragment implements AwardPageView, FriendAwardAdapter.ItemClickListener {

    SixgameDraweeView avatarView;
    BaseTextView titleView;

    private ImageView settingIcon;
    private ImageView messageIcon;
    private View msgCenterPoint;
    private AwardPresenter presenter;
    private MySwipeRefreshListView friendList;
    private FriendAwardAdapter awardAdapter;
    private PersonalHeaderView headerView;
    private View.OnClickListener clickListener = new MyFragmentHeaderClickListener(this);

    /**
     * Computed once when the class loads, converting 110 dp to pixels with the application
     * context, so no view or activity is needed.
     */
    final static int avatarSize = CommonUtils.dpToPx(AppContext.getContext(), 110f);

    static {
        CommonUtils.dpToPx(AppContext.getContext(), 50f);
    }

    /**
     * The dot is set to GONE rather than INVISIBLE, so it takes no layout space while
     * PersonalManager reports no visible badge.
     */
    private void updateMsgCenterPoint() {
        if (PersonalManager.getInstance().isBadgeVisible()) {
            msgCenterPoint.setVisibility(View.VISIBLE);
        } else {
            msgCenterPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Visitors get no change. For a connected account the presenter's offset is reset before all
     * three loads, so the list is fetched from the start. When the link is down, stats are shown
     * as -1, and a null list with append false leaves the adapter's items as they are while still
     * refreshing the header's empty state. Before createContentView, presenter, adapter and
     * headerView are null, so every branch passes through without effect.
     */
    private void refreshLinkState() {
        if (!AccountManager.getInstance().isVisitor()) {
            if (KwaiLinkClientManager.getInstance().isConnected()) {
                if (presenter != null) {
                    presenter.resetOffset();
                    presenter.loadMyAward();
                    presenter.loadTodayAward();
                    presenter.loadAwardList();
                }
            } else {
                showAwardList(null, false);
                showProgress(-1, -1);
                showTotal(-1);
            }
        }
    }

    /**
     * Visitors have the header controls, badge dot and award list hidden or cleared. Signed-in
     * users have them shown, with avatar and title starting at alpha 0 so they are laid out but
     * invisible. The view fields are used without null checks, so this needs createContentView to
     * have run.
     */
    private void refreshAccountViews() {
        if (AccountManager.getInstance().isVisitor()) {
            settingIcon.setVisibility(View.GONE);
            messageIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);

            msgCenterPoint.setVisibility(View.GONE);

            if (awardAdapter != null) {
                awardAdapter.clearItems();
            }
        } else {
            settingIcon.setVisibility(View.VISIBLE);
            messageIcon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setAlpha(0f);
            titleView.setAlpha(0f);
            avatarView.setSmallImageUrl(AccountManager.getInstance().getAvatar());

            updateMsgCenterPoint();
        }

        if (headerView != null) {
            headerView.refreshView();
        }
    }

    public boolean isStatEnabled() {
        return false;
    }

    @Override
    public boolean isContentDeferred() {
        return false;
    }

    @Override
    public String getPageId() {
        return String.valueOf(3);
    }

    @Override
    public boolean isUserVisible() {
        return MyFragment.this.getUserVisibleHint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the camera-capture request is handled. The permission
        // result defaults to -2 when data or the extra is missing. For example, a null Intent
        // gives -2, which is not PERMISSION_GRANTED (0), so the settings dialog is shown instead
        // of CaptureActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == PersonalConst.PermissionReqCode.CAMERA_CAPTURE) {
            int permissionRet = data != null ? data.getIntExtra("extra_permission_key", -2) : -2;
            if (permissionRet == PackageManager.PERMISSION_GRANTED) {
                CaptureActivity.start(getBaseActivity());
            } else {
                final SimpleDialog dialog = new SimpleDialog(getBaseActivity());
                dialog.setDismissible(false);
                dialog.setTitleRes(R.string.personal_capture_camera_permission_title);
                dialog.setMessageRes(R.string.personal_capture_camera_permission_message);
                dialog.setPositiveButtonRes(R.string.ok, new OpenAppSettingsListener(this));
                dialog.setNegativeButtonRes(R.string.cancel, new CloseDialogListener(this));
                dialog.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Adapter event subscriptions end with the view, at the same point where
        // getLifecycleProvider's transformer ends its streams.
        if (awardAdapter != null) {
            awardAdapter.unregisterEvents();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InviteCodeUpdateEvent event) {
        if (event == null) {
            return;
        }
        if (headerView != null) {
            headerView.setInviteCode(event.inviteCode);
        }
    }

    @Override
    public String getLoadingTitle() {
        return getResources().getString(R.string.personal_title);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-checks the link on every visibility change; before the view exists the null guards in
        // refreshLinkState make this call do nothing.
        refreshLinkState();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        contentView = inflater.inflate(R.layout.personal_fragment_home, container, false);

        titleView = (BaseTextView) findViewById(R.id.tv_personal_title);
        avatarView = (SixgameDraweeView) findViewById(R.id.sdv_personal_header_avatar);
        settingIcon = (ImageView) findViewById(R.id.iv_personal_header_setting);
        messageIcon = (ImageView) findViewById(R.id.iv_personal_header_message);
        msgCenterPoint = findViewById(R.id.v_msg_center_point);
        friendList = (MySwipeRefreshListView) findViewById(R.id.list_personal_friend);

        // All three header controls share the single clickListener created with the fragment.
        avatarView.setOnClickListener(clickListener);
        settingIcon.setOnClickListener(clickListener);
        messageIcon.setOnClickListener(clickListener);

        ((SimpleItemAnimator) friendList.getRecyclerView().getItemAnimator())
                .setSupportsChangeAnimations(false);
        // With change animations turned off just above, item updates rebind in place without the
        // default cross-fade; the header is attached to the adapter before the adapter is set on
        // the list.
        awardAdapter = new FriendAwardAdapter(getBaseActivity(), friendList.getRecyclerView(), false);
        headerView = new PersonalHeaderView(getBaseActivity());
        awardAdapter.setHeaderView(headerView);
        awardAdapter.setItemClickListener(this);
        friendList.setAdapter(awardAdapter);
        // Pull-to-refresh is off; data reloads come from refreshLinkState and the event handlers
        // instead.
        friendList.setRefreshEnabled(false);

        friendList.getRecyclerView().addOnScrollListener(new MyFragmentScrollListener(this));

        // Created only after the adapter and header exist, because its callbacks write into both.
        presenter = new AwardPresenter(this);

        // Registered before the first refresh so that account and link events arriving from now on
        // reach the handlers below.
        EventBusHelper.register2(this);

        refreshAccountViews();

        refreshLinkState();

        return contentView;
    }

    @Override
    public void showTotal(long data) {
        if (headerView != null) {
            headerView.setTodayAward(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyProfileChangeEvent event) {
        if (event == null) {
            return;
        }
        avatarView.setSmallImageUrl(AccountManager.getInstance().getAvatar());
        if (headerView != null) {
            headerView.updateUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteBalanceChangeEvent event) {
        if (event == null) {
            return;
        }
        // Only events whose type equals 1 update the coin count and trigger a reload of the user's
        // own award; other types, or a missing header, are ignored.
        if (headerView != null && event.type == 1) {
            headerView.setCoinCount(event.balance);
            if (presenter != null) {
                presenter.loadMyAward();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendAvailableAfterAccountChangeEvent event) {
        Logger.logWarn("MyFragment", "recv MyAccountStatusChangedEvent");

        refreshAccountViews();

        refreshLinkState();
    }

    /**
     * The link returned with no account change, so only award data is reloaded and the account
     * views stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkAvailableWithoutAccountChangeEvent event) {
        Logger.logWarn("MyFragment", "recv KwaiLinkAvailableWithoutAccountChangeEvent");

        refreshLinkState();
    }

    /**
     * Only the account views change here; award data is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountStatusChangedEvent event) {
        Logger.logWarn("MyFragment", "recv MyAccountStatusChangedEvent");

        refreshAccountViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountChangeToVisitorEvent event) {
        Logger.logWarn("MyFragment", "recv MyAccountChangeToVisitorEvent");

        // The null check comes after the log call, so a null event is still logged.
        if (event == null) {
            return;
        }

        refreshAccountViews();

        refreshLinkState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgCenterChangeEvent event) {
        updateMsgCenterPoint();
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        // Rx streams composed with this transformer are ended at DESTROY_VIEW, the same point
        // where onDestroyView releases the adapter.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void showAwardList(List<FriendAwardItem> data, boolean append) {
        // Items are replaced only when append is true. For example, the (null, false) call from
        // refreshLinkState leaves the current items untouched.
        if (awardAdapter != null && append) {
            awardAdapter.setItems(data);
        }

        if (headerView != null) {
            headerView.updateFriendsEmptyState(awardAdapter.hasNoItems());
        }
    }

    @Override
    public void showProgress(int totalFriendCount, long totalValue) {
        if (headerView != null) {
            headerView.setFriendStats(totalFriendCount, totalValue);
        }
    }

    @Override
    public void onItemClick(FriendAwardItem item) {
        // The toast appears on every click, even for a null item; the remind request is sent only
        // for a non-null item.
        getBaseActivity().getToastHelper().showToast(R.string.personal_friend_remind_tip);
        if (item != null) {
            PersonalGateway.remindFriend(item.friendUid);
        }
    }
}
