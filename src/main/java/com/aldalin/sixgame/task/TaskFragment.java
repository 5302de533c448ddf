/*
 * Drives the task home screen. createContentView finds the views, builds the task, sign-in and
 * banner widgets, creates a TaskPresenter, starts loading and registers the fragment on the event
 * bus, which onDestroyView undoes. The presenter answers through the TaskView callbacks such as
 * showTaskList, showAward, showRewards and showBalance. A successful callback sets dataLoaded and
 * swaps the empty view for the content, while showEmptyView acts only before any data has arrived.
 * Event-bus handlers reload a task category after a push, reload everything after an account
 * change or a link reconnect, and finish a sign-in award once a rewarded ad closes.
 */
package com.aldalin.sixgame.task;

import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.ui.BannerView;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.FixAppBarLayoutBehavior;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.LazyInitFragment;
import com.aldalin.sixgame.task.contract.TaskView;
import com.aldalin.sixgame.task.adapter.DailySignInAdapter;
import com.aldalin.sixgame.task.adapter.TaskAdapter;
import com.aldalin.sixgame.task.adapter.TaskTimelyAwardAdapter;
import com.aldalin.sixgame.task.model.AchievementPreview;
import com.aldalin.sixgame.task.model.AwardPickResult;
import com.aldalin.sixgame.task.model.CarouselItem;
import com.aldalin.sixgame.task.model.SignInAward;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TaskCategory;
import com.aldalin.sixgame.task.model.TimelyAward;
import com.aldalin.sixgame.task.presenter.TaskPresenter;
import com.aldalin.sixgame.task.event.MoneyTreeAwardPushEvent;
import com.aldalin.sixgame.task.event.TaskPushEvent;
import com.aldalin.sixgame.task.event.TaskRemoteBalanceChangeEvent;
import com.aldalin.sixgame.task.ui.FloatGiftView;
import com.aldalin.sixgame.task.ui.GainAwardFragment;
import com.aldalin.sixgame.task.enums.GameTaskCategoryEnum;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ui.resids.CommonUtils;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends LazyInitFragment implements TaskView,View.OnClickListener {
    private BaseRecyclerView taskList;
    private TaskAdapter taskAdapter;
    private BaseRecyclerView dailyCheckList;
    private DailySignInAdapter dailySignInAdapter;
    private NestedScrollView scrollView;
    private FloatGiftView floatGift;

    /**
     * Last money-tree data from showBalance; it is kept even while the empty view hides it, so
     * that showContent can show it later.
     */
    private com.aldalin.sixgame.task.model.MoneyTreeAward moneyTree = null;
    private BannerView bannerView;
    private BaseTextView coinText;
    private BaseTextView signInCountText;
    private AppBarLayout appBarLayout;
    private int signInCount;
    GlobalEmptyView emptyView;
    /**
     * Created on the first showTimelyAwards call and reused after that; onDestroyView dismisses
     * and clears it.
     */
    private TaskAwardDialog timelyAwardDialog;

    /**
     * Set by an account change; the next connected link event clears it and reloads everything.
     */
    private boolean accountChanged = false;
    /**
     * True once a load callback has shown content. While it is false, showEmptyView may replace
     * the screen and a link reconnect may retry loading.
     */
    private boolean dataLoaded = false;
    /**
     * Server time of the last loadData call, used to space out retries after reconnects; an
     * account change sets it to 0 so the spacing check passes.
     */
    private long lastRefreshTime;

    /**
     * elapsedRealtime when a rewarded ad started, or -1 when no ad is pending; the AdsFinishEvent
     * handler ignores finish events while it is -1.
     */
    private long adWatchStartTime = -1L;

    TaskPresenter presenter;
    List<CarouselItem> bannerItems;
    /**
     * Context of the sign-in award being earned through an ad; the AdsFinishEvent handler passes
     * these values to pickSignInAward.
     */
    int awardPosition;
    String awardKey;
    int awardRowIndex;
    int awardSlot;
    /**
     * Cleared each time showMessage runs.
     */
    boolean timelyAwarding = false;

    private TaskAdapter.OnTaskClickListener taskListener = new TaskItemClickListener(this);
    private TaskTimelyAwardAdapter.OnAwardClickListener timelyAwardListener = new TimelyAwardPickListener(this);
    private DailySignInAdapter.SignInListener signInListener = new DailySignInListener(this);
    GainAwardFragment awardFragment;

    /**
     * The presenter is created before loadData needs it, and the event-bus registration here pairs
     * with unregister2 in onDestroyView.
     */
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.task_fragment_task_home, viewGroup, false);
        this.presenter = new TaskPresenter(this);
        Toolbar toolbar = root.findViewById(R.id.toolbar_task);
        this.appBarLayout = root.findViewById(R.id.appbar_task);
        this.scrollView = root.findViewById(R.id.overscroll_view_layout);
        this.taskList = root.findViewById(R.id.rv_task);
        this.signInCountText = root.findViewById(R.id.tv_daily_sign_in_count);
        this.dailyCheckList = root.findViewById(R.id.rv_daily_check);
        this.floatGift = root.findViewById(R.id.float_gift_task);
        this.bannerView = root.findViewById(R.id.banner_task);
        this.coinText = root.findViewById(R.id.tv_task_goldcoin);
        this.emptyView = root.findViewById(R.id.ev_task_home);
        coinText.setOnClickListener(this);
        coinText.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
        params.setBehavior(new FixAppBarLayoutBehavior());
        // Keeps the floating gift view below 80dp from the top, converted to pixels for the
        // current display.
        int maxHead = CommonUtils.dpToPx(getBaseActivity(), 80f);
        this.floatGift.setTopLimit(maxHead);
        this.floatGift.setVisibility(View.GONE);
        this.taskList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        this.taskAdapter = new TaskAdapter(getBaseActivity(), this.taskList);
        this.taskAdapter.setListener(this.taskListener);
        this.taskList.setAdapter(this.taskAdapter);
        this.taskList.setNestedScrollingEnabled(false);
        this.taskList.setFocusableInTouchMode(false);
        this.dailyCheckList.setLayoutManager(new DailySignInAdapter.TaskCheckLayoutManager(getBaseActivity()));
        this.dailySignInAdapter = new DailySignInAdapter(getBaseActivity(), this.dailyCheckList);
        this.dailyCheckList.setAdapter(this.dailySignInAdapter);
        this.dailySignInAdapter.setSignInListener(this.signInListener);
        floatGift.setOnClickListener(this);
        this.bannerView.setAutoPlay(true);
        bannerView.setOnBannerClickListener(new BannerClickListener(this));
        loadData();
        EventBusHelper.register2(this);
        return root;
    }

    /**
     * Resets the refresh state and shows the cached coin balance at once. With a live link it asks
     * the presenter for the sign-in list, the daily list, tasks for an empty category array,
     * completed tasks, sign-in awards and timely awards; without a link it falls back to the empty
     * view.
     */
    final void loadData() {
        this.dataLoaded = false;
        this.lastRefreshTime = ServerTimeManager.getInstance().getServerTime(false);
        this.signInCount = 0;
        if (this.coinText != null)
            this.coinText.setText(String.valueOf(TaskUtils.getCoinBalance()));

        if (KwaiLinkClientManager.getInstance().isConnected()) {
            this.presenter.loadSignInAwardList();
            this.presenter.loadDailyList();
            this.presenter.loadTasks(new int[0]);
            this.presenter.loadCompletedTasks(true);
            this.presenter.loadSignInAwards();
            this.presenter.loadTimelyAwards();
        } else {
            this.showEmptyView();
        }
    }

    /**
     * Removes the award fragment by its tag and drops the reference; it does nothing when none is
     * shown.
     */
    final void dismissAwardFragment() {
        if (this.awardFragment != null) {
            this.getBaseActivity().removeFragment("GainAwardFragment");
            this.awardFragment = null;
        }

    }

    /**
     * Highlights the count's digits in the formatted string, which must start at character 5; for
     * a count of 12 the span covers characters 5 to 7.
     */
    private void refreshSignInCount() {
        int len = String.valueOf(this.signInCount).length();
        SpannableString text = new SpannableString(this.getResources().getString(R.string.task_daily_sign_in, this.signInCount));
        text.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_FFDE24)), 5, 5 + len, 17);
        this.signInCountText.setText(text);
    }

    @Override
    public String getPageId() {
        return String.valueOf(2);
    }

    @Override
    public boolean isUserVisible() {
        return this.getUserVisibleHint();
    }

    /**
     * Visitors are sent to login whatever they tap. For signed-in users the floating gift logs
     * widget action 1 and opens the money tree, and the balance text opens the wallet on its coin
     * tab; both are routed by module name with the activity as the data object.
     */
    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().isVisitor()) {
            LoginActivity.launch(getBaseActivity());
        } else {
            if (v.getId() == R.id.float_gift_task) {
                this.reportMoneyTreeAction(1);
                if (AccountManager.getInstance().isVisitor()) {
                    LoginActivity.launch(getBaseActivity());
                } else {
                    BaseFragmentActivity activity = getBaseActivity();
                    ModRequest request = ModRequest.obtain();
                    request.setProviderName("GameActionProvider");
                    request.setActionName("launchMoneyTree");
                    request.setDataObject(activity);
                    ModRouter.route(request);
                }
            } else {
                if (v.getId() == R.id.tv_task_goldcoin) {
                    BaseFragmentActivity activity = getBaseActivity();

                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("tab", "coin");
                    ModRequest request = ModRequest.obtain();
                    request.setProviderName("CoinActionProvider");
                    request.setActionName("LaunchWalletAction");
                    request.putAllParams(hashMap);
                    request.setDataObject(activity);
                    ModRouter.route(request);
                }

            }
        }
    }

    /**
     * Dismisses the timely award dialog so it does not outlive the view, and stops the event
     * delivery registered in createContentView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.timelyAwardDialog != null) {
            this.timelyAwardDialog.dismiss();
            this.timelyAwardDialog = null;
        }

        EventBusHelper.unregister2(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(TaskPushEvent evt) {
        if (evt != null && this.presenter != null) {
            Logger.logWarn("TaskFragment", "TaskPushEvent category:" + evt.category);
            // Novice and daily categories reload only that category. Category 3 reloads the
            // sign-in awards, and other categories are ignored.
            if (GameTaskCategoryEnum.isDaily(evt.category) || GameTaskCategoryEnum.isNovice(evt.category)) {
                int[] categories = new int[]{evt.category};
                this.presenter.loadTasks(categories);
                return;
            }

            boolean load = 3 == evt.category;
            if (load) {
                this.presenter.loadSignInAwards();
            }
        }

    }

    @Override
    public String getLoadingTitle() {
        return this.getResources().getString(R.string.task_title);
    }

    public void onSignInClick() {
        StatisticsFacade.endEvent("TASK_SIGIN_IN_CICK");
    }

    /**
     * The empty view is hidden before showBalance runs, because showBalance keeps the gift hidden
     * while the empty view is visible.
     */
    public void showContent() {
        this.scrollView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.showBalance(this.moneyTree);
    }

    /**
     * Once dataLoaded is true, a later failed or empty load leaves the existing content on screen;
     * the retry listener is set again on each call.
     */
    public void showEmptyView() {
        if (!this.dataLoaded) {
            this.scrollView.setVisibility(View.GONE);
            this.floatGift.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setState((short)2);
            this.emptyView.setActionClickListener(new TaskFragmentClickListener(this));
        }

    }
    /**
     * Unlike showEmptyView, this ignores dataLoaded and always hides the content.
     */
    public void showLoadingView() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);
        this.floatGift.setVisibility(View.GONE);
        this.emptyView.setState((short)1);
    }

    /**
     * A null list is ignored instead of showing the empty view. Otherwise the banner gets one
     * background image per item, in order, and bannerItems keeps the items for clicks.
     */
    @Override
    public void showRewards(List<CarouselItem> rewards) {
        if (rewards != null) {
            this.dataLoaded = true;
            this.showContent();
            this.bannerView.setVisibility(View.VISIBLE);
            List<String> bgList = new ArrayList(rewards.size());
            Iterator iterator = rewards.iterator();

            while(iterator.hasNext()) {
                CarouselItem reward = (CarouselItem)iterator.next();
                Logger.logDebug("TaskFragment", reward.getContent());
                bgList.add(reward.getBackgroundImage());
            }

            this.bannerItems = rewards;
            this.bannerView.setImages(bgList);
        }

    }

    /**
     * The award click listener is set only when the dialog is first built; later calls just
     * replace the awards and show the dialog again.
     */
    @Override
    public void showTimelyAwards(List<TimelyAward> awards) {
        if (awards != null) {
            if (this.timelyAwardDialog == null) {
                this.timelyAwardDialog = new TaskAwardDialog(this.getBaseActivity());
                this.timelyAwardDialog.setAwards(awards);
                this.timelyAwardDialog.setAwardClickListener(this.timelyAwardListener);
                this.timelyAwardDialog.show();
            } else {
                this.timelyAwardDialog.setAwards(awards);
                this.timelyAwardDialog.show();
            }

        }
    }

    /**
     * Package-level route into the private watchAd method.
     */
    static boolean tryWatchAd(TaskFragment fragment, String key) {
        return fragment.watchAd(key);
    }

    /**
     * A null list shows the empty view; with no task adapter nothing changes, including
     * dataLoaded.
     */
    @Override
    public void showTaskList(List<TaskCategory> categories) {
        if (categories == null) {
            this.showEmptyView();
        } else {
            if (this.taskAdapter != null) {
                this.dataLoaded = true;
                this.showContent();
                this.taskAdapter.setGroups(categories);
            }

        }
    }
    public void reportBannerClick(String url) {
        HashMap<String, String> map = new HashMap();
        map.put("url", url);
        StatisticsFacade.logEvent("TASK_BANNER_CLICK", map);
    }


    /**
     * Only balance events of type 1 update the coin text.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(TaskRemoteBalanceChangeEvent event) {
        if (event != null) {
            if (event.type == 1) {
                this.coinText.setText(String.valueOf(event.balance));
            }
        }
    }

    /**
     * Passes the key to the ad manager as a JSON extra before calling showAd with it. On success
     * the start time is recorded for the AdsFinishEvent handler; on failure a toast asks the user
     * to wait and no start time is stored.
     */
    private boolean watchAd(String key) {
        JsonObject obj = new JsonObject();
        obj.addProperty("key", key);
        AdsManager.getInstance().setExtra(obj.toString());
        boolean isCanPlay = AdsManager.getInstance().showAd(3, getBaseActivity(), key);
        Logger.logDebug("TaskFragment", "watchAd isCanPlay:" + isCanPlay);
        if (isCanPlay) {
            adWatchStartTime = SystemClock.elapsedRealtime();
        } else {
            ToastUtils.showLongText((CharSequence) getBaseActivity().getResources().getString(R.string.ad_cannot_play_please_wait));
        }
        return isCanPlay;
    }

    /**
     * dataLoaded and lastRefreshTime are reset so that later reconnects reload. The reload runs
     * now only when the link is connected and its user id matches the new account. Otherwise the
     * screen shows loading if the network check passes, or the empty view if it does not, and the
     * reload waits for the next link event. accountChanged stays true in both branches.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(MyAccountStatusChangedEvent event) {
        Logger.logWarn("TaskFragment", "recv MyAccountStatusChangedEvent");
        this.accountChanged = true;
        this.dataLoaded = false;
        this.lastRefreshTime = 0L;
        if (event != null && event.newInfo.hasUserId()) {
            if (KwaiLinkClientManager.getInstance().isConnected() && event.newInfo.getUserId() == KwaiLinkClientManager.getInstance().getUserId()) {
                this.showLoadingView();
                this.loadData();
            } else {
                Logger.logWarn("TaskFragment", "stash SendAvailableAfterAccountChangeEvent");
                if (ToastUtils.checkNetwork()) {
                    this.showLoadingView();
                } else {
                    this.showEmptyView();
                }
            }
        }
    }

    public void reportMoneyTreeAction(int action) {
        HashMap<String, String> map = new HashMap();
        map.put("action", String.valueOf(action));
        StatisticsFacade.logEvent("MONEY_TREE_WIDGET", map);
    }

    /**
     * After an account change, every connected link event reloads. Otherwise a reload happens only
     * if nothing has loaded yet and more than 15000 has passed on the server clock since the last
     * loadData, for example last at 100000 and now at 115001.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(KwaiLinkStateChangeEvent evt) {

        Logger.logWarn("TaskFragment", "recv KwaiLinkStateChangeEvent");
        if (evt != null && KwaiLinkClientManager.getInstance().isConnected()) {
            if (this.accountChanged) {
                this.accountChanged = false;
                this.loadData();
            } else {
                long now = ServerTimeManager.getInstance().getServerTime(false);
                if (!this.dataLoaded && now - this.lastRefreshTime > 15000L) {
                    this.loadData();
                }
            }

        }
    }
    /**
     * Updates only the shown amount; the gift view's visibility is left to showBalance.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(MoneyTreeAwardPushEvent event) {
        if (event == null) {
            return;
        }

        if (this.floatGift == null) {
            return;
        }

        Logger.logWarn("TaskFragment", "MoneyTreeAwardPushEvent event.amount:" + event.amount);
        this.floatGift.showAmount(event.amount);
    }

    /**
     * Acts only while an ad start time is recorded, and time is the watch time in elapsedRealtime
     * milliseconds cut to int. A close type of 1 picks the sign-in award with the ad flag set.
     * With the award fragment open it also updates the fragment's count and passes the row index
     * and slot; otherwise it passes -1 for both. The start time is cleared in every case, so a
     * repeated finish event is ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(AdsFinishEvent evt) {
        if (evt != null && this.presenter != null && this.adWatchStartTime != -1L) {
            long now = SystemClock.elapsedRealtime();
            int time = (int)(now - this.adWatchStartTime);
            Logger.logWarn("TaskFragment", "AdsFinishEvent");
            int adKind = evt.closeType;
            boolean earned = adKind == 1;
            GainAwardFragment fragment;
            if (earned) {
                fragment = this.awardFragment;
                if (fragment != null) {
                    fragment.setAwardCount(this.awardPosition);
                    this.presenter.pickSignInAward(this.awardKey, true, time, TaskUtils.getCoinBalance(), this.awardPosition, this.awardRowIndex, this.awardSlot, true);
                } else {
                    this.presenter.pickSignInAward(this.awardKey, true, time, TaskUtils.getCoinBalance(), this.awardPosition, -1, -1, false);
                }
            }

            this.adWatchStartTime = -1L;

        }
    }

    /**
     * Returns a transformer that ends bound streams when the view is destroyed.
     */
    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * A null list shows the empty view, and a list with null awards changes nothing but the count
     * text. The count is rebuilt from the picked awards, so seven days with three picked shows 3.
     * refreshSignInCount runs in every case.
     */
    @Override
    public void showAward(com.aldalin.sixgame.task.model.SignInAwardList awardList) {
        if (awardList == null) {
            this.showEmptyView();
        } else if (awardList.getAwards() != null) {
            this.dataLoaded = true;
            this.showContent();
            Iterator iterator = awardList.getAwards().iterator();
            this.signInCount = 0;

            while(iterator.hasNext()) {
                SignInAward award = (SignInAward)iterator.next();
                // Each picked award adds one to signInCount, which was set back to zero above.
                if (award != null && award.getAward().isPicked()) {
                    ++this.signInCount;
                }
            }

            if (this.dailySignInAdapter != null) {
                this.dailySignInAdapter.refreshItems(awardList.getAwards(), awardList.getTargetSignInAwardId());
            }
        }

        this.refreshSignInCount();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 12 polls the timely awards again while their dialog is shown
        if (msg.what == 12 && this.timelyAwardDialog != null && this.timelyAwardDialog.isShowing()) {
            this.presenter.loadTimelyAwards();
        }

    }

    /**
     * Clears timelyAwarding. If the dialog exists, it shows the message as the title and replaces
     * any pending message 12 with a new one after a 5000 delay, so only one poll is queued.
     */
    @Override
    public void showMessage(String msg) {
        this.timelyAwarding = false;
        if (msg != null) {
            if (this.timelyAwardDialog != null) {
                this.timelyAwardDialog.setTitle(msg);
                StatisticsFacade.endEvent("TIMELY_AWARD");
                this.removeMessage(12);
                this.sendMessageDelayed(12, 5000L);
            }

        }
    }

    /**
     * A null key only closes the award fragment. Otherwise the day is marked in the adapter, and
     * hasStarted adds one to the count. An x and y of -1 shows a toast with the amount instead of
     * the coin animation.
     */
    @Override
    public void showTaskItem(String key, long timestamp, int amount, int x, int y, boolean picked, boolean hasStarted) {
        if (key == null) {
            this.dismissAwardFragment();
        } else {
            if (this.dailySignInAdapter != null) {
                this.dailySignInAdapter.markSignedIn(key, picked);
            }

            if (hasStarted) {
                ++this.signInCount;
                this.refreshSignInCount();
            }

            if (x != -1 && y != -1) {
                GainCoinAnimationDialogFragment.showDialog(this.getBaseActivity(), amount, String.valueOf(timestamp), "", GainCoinAnimationDialogFragment.TYPE_ANIMATION_LOW, new TaskFragmentCoinAnimListener(this));
            } else {
                ToastUtils.showLongText((CharSequence)this.getBaseActivity().getResources().getString(R.string.task_extra_has_award_coin, amount));
            }

        }
    }

    /**
     * Only the first picked award decides the feedback, and the task is removed only when that
     * award exists. Level three awards show a toast and reload the sign-in awards, and kind one
     * awards play the coin animation. A null result or adapter closes the award fragment.
     */
    @Override
    public void showProgress(AwardPickResult pickResult, long coinBalance, int rewardX, int rewardY) {
        if (pickResult != null && this.taskAdapter != null) {
            TaskAward award = null;
            if (pickResult.getPickedAwards() != null && !pickResult.getPickedAwards().isEmpty()) {
                award = pickResult.getPickedAwards().get(0);
            }

            if (award != null) {
                this.taskAdapter.removeTask(pickResult.getTaskId());
                if (TaskUtils.isLevelThree(award.getAwardType())) {
                    ToastUtils.showLongRes(R.string.task_achievement_success);
                    if (this.presenter != null) {
                        this.presenter.loadSignInAwards();
                    }
                } else if (TaskUtils.isKindOne(award.getAwardType())) {
                    GainCoinAnimationDialogFragment.showDialog(this.getBaseActivity(), pickResult.getTotalAmount(), String.valueOf(coinBalance), "", GainCoinAnimationDialogFragment.TYPE_ANIMATION_LOW, new TaskFragmentCoinCloseListener(this));
                }

            }
        } else {
            this.dismissAwardFragment();
        }
    }

    @Override
    public void updateTaskList(List<TaskCategory> categories, int category) {
        if (categories != null && this.taskAdapter != null && categories.size() > 0) {
            // Only the first category is applied, to the group of the given category.
            this.taskAdapter.updateGroup(categories.get(0), category);
        }
    }

    /**
     * 0 is View.VISIBLE, so while the empty view shows, the data is only stored. Otherwise the
     * gift is shown when the data exists and is not disabled.
     */
    @Override
    public void showBalance(com.aldalin.sixgame.task.model.MoneyTreeAward data) {
        this.moneyTree = data;
        if (this.emptyView.getVisibility() == 0) {
            return;
        }

        if (this.moneyTree != null && !this.moneyTree.disabled) {
            Logger.logWarn("TaskFragment", "setMoneyTree data.amount:" + this.moneyTree.amount);
            this.floatGift.setVisibility(View.VISIBLE);
            this.floatGift.showAmount(this.moneyTree.amount);
        } else {
            this.floatGift.setVisibility(View.GONE);
        }

    }

    /**
     * A null badge passes null to the adapter's achievement group update.
     */
    @Override
    public void showBadge(AchievementPreview badge) {
        if (this.taskAdapter != null) {
            if (badge != null) {
                this.taskAdapter.updateAchievementGroup(badge.taskCategory);
            } else {
                this.taskAdapter.updateAchievementGroup(null);
            }

        }
    }
    public void reportTaskAction(int type, String clickId) {
        HashMap<String, String> map = new HashMap();
        map.put("action", String.valueOf(type));
        map.put("task_id", clickId);
        StatisticsFacade.logEvent("TASK_ACTION", map);
    }
    /**
     * Logs the ad entry with the loaded channel name and the reward wrapped in a JSON extra
     * string.
     */
    public void reportAdEntry(String key, long reward) {
        HashMap<String, String> map = new HashMap();
        map.put("key", key);
        map.put("adv_name", AdsManager.getInstance().getLoadedChannel());
        JsonObject obj = new JsonObject();
        obj.addProperty("signin_ad_reward", String.valueOf(reward));
        map.put("extra", obj.toString());
        StatisticsFacade.logEvent("ADV_ENTRY_CLICK", map);
    }

    @Override
    public boolean isContentDeferred() {
        return false;
    }

    public boolean hasTitleBar() {
        return false;
    }
}
