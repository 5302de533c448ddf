/*
 * Invite-friends screen showing the invite code with a copy button, an invite button, counts of
 * invited friends, earned and upcoming rewards, and a list of friends' award items. onCreate binds
 * the views, sets one shared click listener and the list adapter. It then has RewardTipsPresenter
 * load the invite info, reward tips and award list; results return through showDetail and
 * showAwardList. The invite code first comes from PersonalManager and is replaced when an
 * InviteCodeUpdateEvent arrives on the main thread. onDestroy unregisters the adapter's events
 * before the base teardown.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.statusbar.StatusBarUtils;
import app.ui.recycler.ScrollHelper;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.ScrollableSimpleDialog;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleE;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.PersonalGateway;
import com.aldalin.sixgame.personal.adapter.FriendAwardAdapter;
import com.aldalin.sixgame.personal.events.InviteCodeUpdateEvent;
import com.aldalin.sixgame.personal.model.FriendAwardItem;
import com.aldalin.sixgame.personal.model.MyAward;
import com.aldalin.sixgame.personal.presenter.RewardTipsPresenter;
import com.aldalin.sixgame.personal.view2.AwardDetailView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationActivity extends BaseFragmentActivity implements AwardDetailView, FriendAwardAdapter.ItemClickListener {

    private TitleBarStyleE titleBar;
    private BaseImageView inviteButton;
    private BaseTextView inviteCodeText;
    private BaseImageView copyButton;
    RewardTipsPresenter presenter;
    private BaseImageView headerBgView;
    private BaseTextView invitedCountText;
    private BaseTextView earnedCountText;
    private BaseTextView profitCountText;
    private MySwipeRefreshListView listView;
    private FriendAwardAdapter adapter;
    private GlobalEmptyView emptyView;
    /**
     * Holds every page received so far. The same list instance is handed to the adapter each time.
     */
    private final List<FriendAwardItem> awardItems = new ArrayList<>();
    private View.OnClickListener clickListener = new InvitationClickListener(InvitationActivity.this);
    private ScrollHelper.SnapCallback refreshListener = new InvitationScrollListener(InvitationActivity.this);

    /**
     * Rules dialog: scrollable, not dismissible by outside taps, and closed only through its
     * single button.
     */
    final void showInviteDialog() {
        SimpleDialog dlg = new ScrollableSimpleDialog(this);
        dlg.setDismissible(false);
        dlg.setTitleRes(R.string.personal_invitation_desc);
        dlg.setMessageRes(R.string.personal_invitation_desc_detail);
        // 3 is the value of Gravity.LEFT, so the long rules text is left-aligned.
        dlg.setMessageGravity(3);
        dlg.setPrimaryButtonRes(R.string.dlg_btn_neutral_default, new InvitationDialogDismissListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);

        setContentLayout(R.layout.personal_activity_invitation);
        titleBar = (TitleBarStyleE) findViewById(R.id.title_bar);
        titleBar.getRightView().setText(R.string.personal_invitation_desc);
        titleBar.getTitleView().setText(getResources().getString(R.string.personal_invite_friend));
        titleBar.getLeftIcon().setOnClickListener(new InvitationBackListener(InvitationActivity.this));
        titleBar.getRightView().setOnClickListener(new InvitationRuleListener(InvitationActivity.this));
        presenter = new RewardTipsPresenter(this);
        inviteButton = (BaseImageView) findViewById(R.id.iv_invite_btn);
        inviteCodeText = (BaseTextView) findViewById(R.id.txt_invitation_myinvitecode_code);
        copyButton = (BaseImageView) findViewById(R.id.img_invitation_invitecode_copy);
        headerBgView = (BaseImageView) findViewById(R.id.iv_header_bg);
        invitedCountText = (BaseTextView) findViewById(R.id.txt_invitation_already_invited_count);
        earnedCountText = (BaseTextView) findViewById(R.id.txt_invitation_already_earned_count);
        profitCountText = (BaseTextView) findViewById(R.id.txt_invitation_comming_profit_count);

        // One typeface is loaded once and shared by all three counters.
        Typeface tp = SixGameUtils.loadAltsTypeface(this);
        earnedCountText.setTypeface(tp);
        invitedCountText.setTypeface(tp);
        profitCountText.setTypeface(tp);

        inviteButton.setOnClickListener(clickListener);
        copyButton.setOnClickListener(clickListener);

        listView = (MySwipeRefreshListView) findViewById(R.id.list_invitation_friendlist);
        adapter = new FriendAwardAdapter(this, listView.getRecyclerView(), true);
        listView.setAdapter(adapter);

        // Pull-to-refresh is off; only the load-more callback is active.
        listView.setRefreshEnabled(false);
        listView.setLoadCallback(refreshListener);

        adapter.setItemClickListener(this);
        // Nested scrolling is off. The list's height is set to its full content height in
        // showAwardList, so the page scrolls as a whole.
        listView.getRecyclerView().setNestedScrollingEnabled(false);
        emptyView = new GlobalEmptyView(this, null, 0);
        adapter.setEmptyView(emptyView);

        presenter.loadInviteInfo();
        presenter.loadRewardTips();
        presenter.loadAwardList();

        // Shows the cached code right away; onEvent replaces it when an update arrives.
        inviteCodeText.setText(getResources().getString(R.string.personal_invitation_my_invite_code, PersonalManager.getInstance().getInviteCode()));
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.unregisterEvents();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InviteCodeUpdateEvent event) {
        // A null event leaves the shown code unchanged.
        if (event != null) {
            inviteCodeText.setText(getResources().getString(R.string.personal_invitation_my_invite_code, event.inviteCode));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    public void showDetail(MyAward model) {
        // A null model leaves the header and counters unchanged. The amounts go through
        // formatFenToYuan before display.
        if (model != null) {
            FrescoImageWorker.loadBitmap(model.awardImg, new WeakImageBitmapUpdater(
                    new WeakReference<>(headerBgView)));
            invitedCountText.setText(String.valueOf(model.invitedFriendNum));
            earnedCountText.setText(ApiUtils.formatFenToYuan(model.currentAwardAmount));
            profitCountText.setText(ApiUtils.formatFenToYuan(model.futureAwardAmount));
        }
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindLifecycleEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showAwardList(List<FriendAwardItem> list, boolean clear) {
        if (adapter != null) {
            // Every loaded page comes with true and is appended to those already shown; this
            // screen never resets the offset, so the first page starts the list. A failed load
            // (false) keeps the items. The height is then recomputed from what the adapter holds.
            if (clear) {
                if (list != null) {
                    awardItems.addAll(list);
                }
                adapter.setItems(awardItems);
            }
            // Runs even when clear is false, so the height always matches the adapter's current
            // content.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = adapter.getContentHeight();
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(FriendAwardItem item) {
        // The toast is shown even for a null item; the remind request is sent only when an item is
        // present.
        getToastHelper().show(R.string.personal_friend_remind_tip);
        if (item != null) {
            PersonalGateway.remindFriend(item.friendUid);
        }
    }
}
