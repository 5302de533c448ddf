/*
 * Game lobby page: a three-column game grid whose header holds an arena banner and an activity
 * banner, plus the coin balance and an optional coin tip. createContentView builds the views and
 * the GameHomePresenter, asks it to load the game info list and the banners, and registers for
 * account events; the GameListView callbacks showRecentGames, showGameList, refreshCoinBalance and
 * showDownloadingGames then update the page. The first showRecentGames call clears firstLoad and
 * starts a server refresh through showLoading. After that, becoming visible or resuming repeats
 * the refresh once GlobalConfig's refresh interval has passed since the last list delivery, and
 * hiding or pausing clears the presenter's game list state.
 */
package com.aldalin.sixgame.game.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.appbiz.ScreenCompat;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.fresco.TintableDraweeView;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.FixAppBarLayoutBehavior;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.LazyInitFragment;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.adapter.GameHomeAdapter;
import com.aldalin.sixgame.game.data.GameBanner;
import com.aldalin.sixgame.game.data.GameBrief;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.SingletonGameBanner;
import com.aldalin.sixgame.game.home.GameHomePresenter;
import com.aldalin.sixgame.game.contract.GameListView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameHomeFragment extends LazyInitFragment implements GameListView, View.OnClickListener {
    /**
     * Both margins are computed once from the application context when the class loads: 8 dp is
     * the corner radius of arena icon placeholders, and 20 dp is the height of the list footer.
     */
    private static final int smallMarginPx = CommonUtils.dpToPx(AppContext.getContext(), 8);
    private static final int largeMarginPx = CommonUtils.dpToPx(AppContext.getContext(), 20);
    private ConstraintLayout headerLayout;
    private TintableDraweeView arenaImage;
    private TintableDraweeView activityImage;
    private BaseRecyclerView gameListView;
    private AppBarLayout appBarLayout;
    private BaseTextView goldCoinText;
    private BaseImageView goldCoinIcon;
    private LinearLayout arenaBriefContainer;
    GameHomePresenter homePresenter;
    private GameHomeAdapter gameAdapter;
    GlobalEmptyView emptyView;
    /**
     * True until the first showRecentGames call; while true, visibility and resume refreshes are
     * skipped, and an empty list shows no empty view while the link is connected.
     */
    private boolean firstLoad = true;
    BaseImageView coinTipsImage;
    /**
     * Set when a banner's tipsType asks for a tip that the preferences have not suppressed;
     * coinTipType records which, 1 or 2.
     */
    boolean coinTipsShown;
    int coinTipType;
    /**
     * Wall-clock milliseconds of the last showRecentGames call, compared against GlobalConfig's
     * refresh interval.
     */
    private long lastRefreshTime = 0;
    /**
     * Read together with coinTipsShown by setCoinTipsVisible and cleared with it on login.
     */
    boolean coinTipPending;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {

        View rootView = inflater.inflate(R.layout.game_fragment_game_home, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar_game_home);
        appBarLayout = rootView.findViewById(R.id.appbar_game_home);
        goldCoinText = rootView.findViewById(R.id.tv_game_home_goldcoin);
        goldCoinIcon = rootView.findViewById(R.id.iv_game_home_goldcoin);
        gameListView = rootView.findViewById(R.id.rv_game_home_game_list);
        emptyView = rootView.findViewById(R.id.ev_game_home);
        coinTipsImage = rootView.findViewById(R.id.iv_game_coin_tips);

        //禁漂移
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .setBehavior(new FixAppBarLayoutBehavior());
        goldCoinText.setTypeface(SixGameUtils.loadAltsTypeface(getBaseActivity()));

        goldCoinText.setOnClickListener(this);
        goldCoinIcon.setOnClickListener(this);
        GameHomeAdapter.GridLayoutManager layoutManager = new GameHomeAdapter.GridLayoutManager(getBaseActivity(), 3);
        gameListView.setLayoutManager(layoutManager);

        // this.inflater is the inherited field, not the parameter; the header is inflated against
        // the list without being attached and is handed to the adapter below.
        headerLayout = (ConstraintLayout) this.inflater.inflate(R.layout.game_fragment_game_home_header, gameListView, false);
        arenaImage = headerLayout.findViewById(R.id.sd_game_home_arena);
        activityImage = headerLayout.findViewById(R.id.sd_game_home_activity);
        arenaBriefContainer = headerLayout.findViewById(R.id.ll_game_home_arena_game_brief);

        // 将比赛图片比例设置为 1.33
        int arenaWidth = (ScreenCompat.getScreenWidth() - (CommonUtils.dpToPx(getContext(), 54))) / 2;
        // arenaWidth is half of the screen width less 54 dp; for a 1080 px screen at 3x density
        // that is (1080 - 162) / 2 = 459 px wide and (int)(459 / 1.33) = 345 px tall. Both banner
        // images get this size.
        int height = (int) (arenaWidth / 1.33);
        ViewGroup.LayoutParams arenaImageParams = arenaImage.getLayoutParams();
        arenaImageParams.height = height;
        arenaImageParams.width = arenaWidth;
        arenaImage.setLayoutParams(arenaImageParams);
        ViewGroup.LayoutParams activityImageParams = activityImage.getLayoutParams();
        activityImageParams.height = height;
        activityImageParams.width = arenaWidth;
        activityImage.setLayoutParams(activityImageParams);
        // Stays hidden until showGameList finds both banners.
        headerLayout.setVisibility(View.GONE);
        View triggerView = rootView.findViewById(R.id.v_x);
        triggerView.setOnClickListener(new TripleTapListener(this));
        gameListView.addOnScrollListener(new HomeScrollListener(this));

        // The presenter is built before the adapter, which receives it, and both must exist before
        // the load calls; showLoading and the visibility handlers use them later.
        homePresenter = new GameHomePresenter(this);
        gameAdapter = new GameHomeAdapter(getActivity(), gameListView, homePresenter);
        gameAdapter.setHeaderView(headerLayout);
        View footerView = new View(getBaseActivity());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(1, largeMarginPx));
        gameAdapter.setFooterView(footerView);
        gameListView.setAdapter(gameAdapter);
        homePresenter.loadGameInfoList();
        homePresenter.loadGameBanners();
        // The cached balance shows at once, and refreshCoinBalance keeps it current after that.
        goldCoinText.setText(String.valueOf(CoinManager.getCoinBalance()));
        // 事件总线
        EventBusHelper.register2(this);
        return rootView;
    }

    @Override
    public boolean isContentDeferred() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        if (homePresenter != null) {
            homePresenter.unregister();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here, paired with the registration in createContentView, so the subscriber
        // lives only as long as its views.
        EventBusHelper.unregister2(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountStatusChangedEvent event) {
        if (event == null) {
            return;
        }
        if (!event.newInfo.isVisitor()) {
            if (coinTipsShown && coinTipType == 1) {
                if (coinTipsImage != null && coinTipsImage.getVisibility() == View.VISIBLE) {
                    coinTipsImage.setVisibility(View.GONE);
                }
                coinTipsShown = false;
                coinTipPending = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_game_home_goldcoin || viewId == R.id.iv_game_home_goldcoin) {
            if (AccountManager.getInstance().isVisitor()) {
                LoginActivity.launch(getBaseActivity());
            } else {
                BaseFragmentActivity context = getBaseActivity();
                ModRequest request = ModRequest.obtain();
                request.setProviderName("CoinActionProvider");
                request.setActionName("LaunchWalletAction");
                request.setDataObject(context);
                ModRouter.route(request);
            }
        }
    }

    @Override
    public LifecycleTransformer bindFragmentEvent(FragmentEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public void refreshCoinBalance(long amount) {
        if (goldCoinText == null) {
            return;
        }
        goldCoinText.setText(String.valueOf(CoinManager.getCoinBalance()));
    }

    @Override
    public void showRecentGames(List<GameInfoData> gameInfoDataList) {
        if (gameListView == null || gameAdapter == null) {
            return;
        }
        // Every call resets lastRefreshTime, even one with an empty list.
        lastRefreshTime = System.currentTimeMillis();
        // An empty delivery never clears games already in the adapter. The empty view appears only
        // when the adapter is also empty and, on the first load, only if the link is not
        // connected, since the server load started below can still fill the list.
        if (gameInfoDataList == null || gameInfoDataList.size() == 0) {
            if (gameAdapter.getDataCount() == 0) {
                Logger.logDebug("GameHomeFragment", "ShowEmptyView");
                if (!firstLoad || !KwaiLinkClientManager.getInstance().isConnected()) {
                    showEmptyState(true); //空页面
                }
            }
        } else {
            Logger.logDebug("GameHomeFragment", "ShowGameListView");
            showEmptyState(false);
            gameAdapter.setGames(gameInfoDataList);
        }
        // The first delivery, empty or not, resets the content view and starts the server load;
        // firstLoad stays false afterwards.
        if (firstLoad) {
            firstLoad = false;
            resetContentView();
            showLoading();
        }
    }

    // 切换金币提示的显示状态
    static void setCoinTipsVisible(GameHomeFragment fragment, boolean visible) {
        // The image tag holds the tip's current visibility as a Boolean and is first set to true
        // when showGameList starts the tip. Only a real change flips alpha between 1 and 0.
        // Nothing happens before the tag is set or when no tip is shown or pending, and the view's
        // visibility itself is left alone.
        if (fragment.coinTipsShown || fragment.coinTipPending) {
            if (fragment.coinTipsImage != null && fragment.coinTipsImage.getTag() != null) {
                if (visible && !(Boolean) fragment.coinTipsImage.getTag()) {
                    fragment.coinTipsImage.setTag(true);
                    fragment.coinTipsImage.setAlpha(1.0F);
                } else if (!visible && (Boolean) fragment.coinTipsImage.getTag()) {
                    fragment.coinTipsImage.setTag(false);
                    fragment.coinTipsImage.setAlpha(0.0F);
                }
            }
        }
    }

    @Override
    public void showDownloadingGames(Set<String> gameIdSet) {
        if (gameAdapter != null) {
            gameAdapter.refreshPayloads(gameIdSet);
        }
    }

    @Override
    public String getPageId() {
        return String.valueOf(1);
    }

    /**
     * Switches between the empty view and the list; the empty view is put in state 2 and its
     * action button gets EngineLoadClickListener. Does nothing before the empty view exists.
     */
    private void showEmptyState(boolean showEmpty) {
        if (emptyView == null) {
            return;
        }
        if (showEmpty) {
            emptyView.setState((short) 2);
            gameListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setActionClickListener(new EngineLoadClickListener(this));
        } else {
            emptyView.setVisibility(View.GONE);
            gameListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        Logger.logDebug("GameHomeFragment", "refreshGameListFromServer");
        if (gameAdapter == null || homePresenter == null) {
            return;
        }
        if (KwaiLinkClientManager.getInstance().isConnected()) {
            homePresenter.loadGameListFromServer();
        }
    }

    @Override
    public String getLoadingTitle() {
        return getResources().getString(R.string.game_lobby);
    }

    @Override
    public boolean isUserVisible() {
        return getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until the first list delivery, visibility changes do nothing, because showRecentGames
        // starts the first refresh.
        if (firstLoad) {
            return;
        }
        // When shown, the list refreshes only if more than the configured interval has passed:
        // with an interval of 60000 ms, a last delivery 90000 ms ago refreshes and one 30000 ms
        // ago does not. When hidden, the presenter's game list state is cleared.
        if (isVisibleToUser) {
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime > GlobalConfig.getRefreshInterval()) {
                showLoading();
            }
        } else {
            homePresenter.getGameListState().clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homePresenter != null) {
            if (homePresenter.getGameListState() != null) {
                // Clears the presenter's game list state, as hiding the page does.
                homePresenter.getGameListState().clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleToUser is the inherited visibility flag; resuming runs the same interval check as
        // setUserVisibleHint.
        if (!firstLoad && visibleToUser) {
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime > GlobalConfig.getRefreshInterval()) {
                showLoading();
            }
        }
    }

    /**
     * 更新 banner 展示
     *
     * @param gameBanners 游戏 banners
     */
    @Override
    public void showGameList(List<GameBanner> gameBanners) {
        // Nothing happens before the header exists.
        if (headerLayout == null) {
            return;
        }
        // Fewer than two banners hides the header and collapses its height to 0.
        if (gameBanners == null || gameBanners.size() < 2) {
            // 隐藏 头布局
            headerLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
            headerParams.height = 0;
            headerLayout.setLayoutParams(headerParams);
            return;
        }
        boolean arenaVisible = false;
        // 第一个元素必须是 比赛 Banner
        GameBanner arenaBanner = gameBanners.get(0);
        // Position 0 counts only if its bannerType is 1; a disabled arena banner shows its image
        // but gets no click handling or game icons.
        if (arenaBanner != null && arenaBanner.bannerType == 1) {
            arenaVisible = true;
            bindBanner(arenaImage, arenaBanner);

            if (arenaBanner.disabled) {
                arenaImage.setOnClickListener(null);
                arenaBriefContainer.removeAllViews();
            } else {
                arenaImage.setOnClickListener(new HomeItemClickListener(this, arenaBanner));
                // 添加游戏 ICON
                arenaBriefContainer.removeAllViews();
                // One icon is added per game brief whose game the presenter knows, and unknown ids
                // are skipped. Each icon's placeholder is a round rect in the game's background
                // color made opaque, with an 8 dp radius, until the small icon URL loads.
                for (GameBrief gameBrief : arenaBanner.games) {
                    GameInfoData gameInfoData = homePresenter.findGameInfo(gameBrief.mGameId);
                    TintableDraweeView iconImage = null;
                    if (gameInfoData != null) {
                        iconImage = (TintableDraweeView) inflater.inflate(R.layout.game_home_banner_game_brief_icon, arenaBriefContainer, false);
                        int color = gameInfoData.getBackgroundColor();
                        int color_opaque = SixGameUtils.toOpaqueColor(color);
                        Drawable drawable = SixGameUtils.createRoundRectDrawable(color_opaque, smallMarginPx);
                        iconImage.getHierarchy().setPlaceholderImage(drawable);
                        iconImage.setSmallImageUrl(gameBrief.mGameIcon);
                    }
                    if (iconImage != null) {
                        arenaBriefContainer.addView(iconImage);
                    }
                }
            }
        }
        // A null arena banner counts as type 0. tipsType 1 and 2 choose the new-user and ad tip
        // images unless the matching preference is true; the tip is only flagged here and is made
        // visible below when the header shows.
        int type = arenaBanner != null ? arenaBanner.tipsType : 0;
        if (type == 1) { // 新用户图标
            if (!CommonUtils.getBooleanPreference(getBaseActivity(), "is_show_new_user_tips", false)) {
                coinTipsImage.setImageResource(R.drawable.game_user_new_no_coin_try);
                coinTipsShown = true;
                coinTipType = 1;
            }
        } else if (type == 2) { // 广告 type
            if (!CommonUtils.getBooleanPreference(getBaseActivity(), "is_show_ad_user_tips", false)) {
                coinTipsImage.setImageResource(R.drawable.game_user_ad_no_coin_try);
                coinTipsShown = true;
                coinTipType = 2;
            }
        }

        // 第二个元素必须是 活动 Banner
        boolean activityVisible = false;
        if (gameBanners.size() >= 2) {
            GameBanner activityBanner = gameBanners.get(1);
            // Position 1 counts only with bannerType 2; when it is enabled, its click goes to
            // GameEntryClickListener with the banner's singletonGame.
            if (activityBanner != null && activityBanner.bannerType == 2) {
                activityVisible = true;
                bindBanner(activityImage, activityBanner);
                if (activityBanner.disabled) {
                    activityImage.setOnClickListener(null);
                } else {
                    SingletonGameBanner gameBanner = activityBanner.singletonGame;
                    activityImage.setOnClickListener(new GameEntryClickListener(this, gameBanner));
                }
            }
        }

        // The header shows only when both banners are visible; otherwise it is hidden with height
        // 0, as above.
        if (!arenaVisible || !activityVisible) {
            // 隐藏 头布局
            headerLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
            headerParams.height = 0;
            headerLayout.setLayoutParams(headerParams);
        } else if (activityVisible) {
            headerLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
            headerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerLayout.setLayoutParams(headerParams);
            // The tip animates only when the header has a nonzero top and a tip is flagged. It
            // bounces over 1000 ms down to the header's top plus 17 dp, with
            // HomeAnimationEndListener told when it ends, and is made visible with its tag set to
            // true for setCoinTipsVisible.
            if (headerLayout.getTop() != 0 && coinTipsShown) {
                // 根据 header 的位置显示提示
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(coinTipsImage);
                animatorCompat.translationY(headerLayout.getTop() + CommonUtils.dpToPx(getBaseActivity(), 17))
                        .setInterpolator(new BounceInterpolator())
                        .setListener(new HomeAnimationEndListener(this))
                        .setDuration(1000).start();
                coinTipsImage.setVisibility(View.VISIBLE);
                coinTipsImage.setTag(true);
            }
        }
    }

    /**
     * Prefers the dynamic image, played automatically through a Fresco controller that reuses the
     * view's old controller, then the static backgroundImage URL; with neither, the banner view is
     * hidden. A null view or banner leaves everything unchanged.
     */
    private void bindBanner(TintableDraweeView bannerView, GameBanner banner) {
        if (bannerView == null || banner == null) {
            return;
        }

        bannerView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(banner.dynamicBackgroundImage)) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setOldController(bannerView.getController());
            builder = builder.setUri(banner.dynamicBackgroundImage);
            builder.setAutoPlayAnimations(true);
            bannerView.setController(builder.build());
        } else if (!TextUtils.isEmpty(banner.backgroundImage)) {
            bannerView.setImageUrl(banner.backgroundImage);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

}
