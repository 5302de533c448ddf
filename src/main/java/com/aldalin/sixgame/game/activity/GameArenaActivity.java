/*
 * Shows the coin arena screen. onCreate builds the views, lays a placeholder overlay below the
 * title bar and asks ArenaPresenter to fetch the arena. Results come back through the
 * GameArenaView callbacks: showArenaResult removes the overlay, fills the next-season panel
 * (title, start time, subscribe button, a row of game icons) and hands the current season's header
 * and games to the adapter, while showError switches the overlay to an error message. EventBus
 * handlers on the main thread refresh the coin balance, refetch when an ad arena game changes, or
 * re-render from newcomer arena data. The subscribe button sends the season id saved by the last
 * render, and dismissLoading then locks the button.
 */
package com.aldalin.sixgame.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kwai.chat.components.appbiz.ScreenCompat;
import core.game.base.app.common.image.ImageOptions;
import app.statusbar.StatusBarUtils;
import app.ui.resids.CommonUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.imageview.AlphaAnimatedImageView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.adapter.GameArenaGameAdapter;
import com.aldalin.sixgame.game.consts.GameModelConst;
import com.aldalin.sixgame.game.contract.GameArenaView;
import com.aldalin.sixgame.game.data.ArenaSeasonInfo;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;
import com.aldalin.sixgame.game.data.GameArenaGameInfo;
import com.aldalin.sixgame.game.data.SeasonInfo;
import com.aldalin.sixgame.game.event.GameAdArenaChangeEvent;
import com.aldalin.sixgame.game.event.GameNewcomerArenaChangeEvent;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;
import com.aldalin.sixgame.game.home.ArenaPresenter;
import com.aldalin.sixgame.game.view.GameArenaHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game Arena Activity
 * 娱乐场整体
 */
public class GameArenaActivity extends BaseActivity implements View.OnClickListener, GameArenaView {
    private AlphaAnimatedImageView backButton;
    private BaseTextView titleView;
    private BaseTextView goldCoinView;
    private MySwipeRefreshListView arenaListView;
    private BaseTextView nextSeasonTitleView;
    private BaseTextView nextSeasonTimeView;
    private RaisedTextView subscribeView;
    private LinearLayout gameContainer;
    private GameArenaGameAdapter adapter;
    ArenaPresenter presenter;
    GlobalEmptyView emptyView;
    /**
     * Season id of the next season, set only while rendering a season in showArenaResult; it stays
     * empty if no next season with season info has arrived yet.
     */
    private String arenaGameId = "";

    public static void start(Context context) {
        // A null context is ignored, so callers need no check of their own.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameArenaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.activity_game_arena);
        backButton = (AlphaAnimatedImageView) findView(R.id.iv_back);
        titleView = (BaseTextView) findView(R.id.tv_title);
        goldCoinView = (BaseTextView) findView(R.id.tv_goldcoin);
        arenaListView = (MySwipeRefreshListView) findView(R.id.rv_arena_game);
        nextSeasonTitleView = (BaseTextView) findView(R.id.tv_next_season_title);
        nextSeasonTimeView = (BaseTextView) findView(R.id.tv_next_season_time);
        subscribeView = (RaisedTextView) findView(R.id.tv_subscribe);
        gameContainer = (LinearLayout) findView(R.id.ll_game_container);
        subscribeView.setOnClickListener(this);
        titleView.setText(R.string.coin_arena);

        // The balance shown here comes from CoinManager's local value and is replaced by later
        // GameRemoteBalanceChangeEvent balances.
        goldCoinView.setTypeface(SixGameUtils.loadAltsTypeface(this));
        goldCoinView.setText(String.valueOf(CoinManager.getCoinBalance()));
        backButton.setOnClickListener(new GameArenaFinishListener(this));
        // The overlay is created in state 1 before the fetch starts; showEmptyView later moves it
        // to state 2 with a message.
        emptyView = new GlobalEmptyView(this, null, 0);
        emptyView.setState((short) 1);
        // The overlay starts below the title bar and reaches the bottom of the screen: with a 1920
        // px screen and a 150 px bar, it is 1770 px tall with a 150 px top margin.
        int offset = getResources().getDimensionPixelSize(R.dimen.title_bar_style_a_height);
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCompat.getScreenHeight() - offset);
        lp.setMargins(0, offset, 0, 0);
        emptyView.setLayoutParams(lp);
        ((FrameLayout) this.findViewById(android.R.id.content)).addView(emptyView);
        adapter = new GameArenaGameAdapter(this, arenaListView.getRecyclerView());
        // Pull-to-refresh is turned off, so new data only arrives through the presenter fetch or
        // the events below.
        arenaListView.setEnableRefresh(false);
        arenaListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        arenaListView.setAdapter(adapter);
        presenter = new ArenaPresenter(this);
        presenter.fetchArena();
    }

    /**
     * Does nothing once showArenaResult has removed and cleared the overlay, so errors after the
     * first successful render change nothing on screen.
     */
    private void showEmptyView(String errorMsg) {
        if (emptyView != null) {
            emptyView.setState((short) 2);
            emptyView.setMessage(errorMsg);
            emptyView.setActionClickListener(new GameArenaActionListener(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRemoteBalanceChangeEvent event) {
        if (event == null) {
            return;
        }
        // Only the COIN balance type is shown; events for other coin types are dropped.
        if (event.type == GameModelConst.CoinProvider.CoinType.COIN) {
            goldCoinView.setText(String.valueOf(event.balance));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameAdArenaChangeEvent event) {
        if (adapter == null || event == null) {
            return;
        }
        // The changed game is patched into the list at once, and the whole arena is then fetched
        // again so the next-season panel is also rebuilt.
        if (event.mArenaGameInfo != null) {
            adapter.updateGame(event.mArenaGameInfo);
            if (presenter != null) {
                presenter.fetchArena();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameNewcomerArenaChangeEvent event) {
        // The adapter null check only guards against events arriving before onCreate has finished.
        if (adapter == null || event == null) {
            return;
        }
        if (event.mArenaData != null) {
            showArenaResult(event.mArenaData);
        }
    }

    @Override
    public void showError(String message) {
        showEmptyView(message);
    }

    @Override
    public void showArenaResult(ArenaSeasonListInfo arena) {
        // A null result is treated as a network error and shows the error overlay.
        if (arena != null) {
            if (emptyView != null) {
                // The overlay was added to the content FrameLayout in onCreate, so it is detached
                // from that parent and dropped for good.
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                emptyView = null;
            }

            final ArenaSeasonInfo nextArena = arena.nextSeason;
            if (nextArena != null) {
                // The next-season widgets are made visible only when a next season exists;
                // otherwise they keep the visibility set by the layout.
                gameContainer.setVisibility(View.VISIBLE);
                nextSeasonTimeView.setVisibility(View.VISIBLE);
                nextSeasonTitleView.setVisibility(View.VISIBLE);
                subscribeView.setVisibility(View.VISIBLE);

                if (nextArena.season != null) {
                    SeasonInfo season = nextArena.season;
                    arenaGameId = season.seasonId;
                    nextSeasonTitleView.setText(getString(R.string.game_next_season_title, season.seasonName));
                    String startTime = "";
                    try {
                        // startTime is read as epoch milliseconds; the text after the first hyphen
                        // of the yyyy-MM-dd HH:mm:ss pattern keeps only MM-dd HH:mm:ss.
                        String fullTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(season.startTime));
                        // drop the year part
                        startTime = fullTime.substring(fullTime.indexOf("-") + 1);
                    } catch (Exception e) {
                        // the start time stays empty
                    }
                    nextSeasonTimeView.setText(getString(R.string.game_next_season_start_time, startTime));
                    // A season that was already subscribed locks the button right away, so it
                    // cannot be sent again.
                    if (season.subscribed) {
                        showSubscribed();
                    }
                }

                // Icons from an earlier render are cleared first, so repeated results (refetches,
                // newcomer events) do not add the row twice.
                gameContainer.removeAllViews();
                if (nextArena.arenas != null) {
                    int imageSize = CommonUtils.dpToPx(this, 35);
                    int leftMargin = CommonUtils.dpToPx(this, 10);
                    int px_8 = CommonUtils.dpToPx(this, 8);
                    // Each valid game gets a 35 dp square icon with a 10 dp left gap, 8 dp rounded
                    // corners and a 2 px half-transparent white border; entries with no info or no
                    // game brief are skipped.
                    for (GameArenaGameInfo info : nextArena.arenas) {
                        if (info != null && info.mGameBrief != null) {
                            String iconUrl = info.mGameBrief.mGameIcon;
                            SixgameDraweeView iconView = new SixgameDraweeView(this);
                            ImageOptions param = new ImageOptions();
                            param.placeholderResId = R.color.color_F8F8FE;
                            param.remoteUrl = ResourceConfig.getSizedUrl(iconUrl, 1);
                            param.scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                            param.cornerRadiusTopRight = px_8;
                            param.cornerRadiusBottomLeft = px_8;
                            param.cornerRadiusBottomRight = px_8;
                            param.cornerRadiusTopLeft = px_8;
                            param.hasBorder = true;
                            param.borderWidth = 2;
                            param.borderColor = getResources().getColor(R.color.white_50_transparent);
                            FrescoImageWorker.loadImage(param, iconView);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
                            lp.setMargins(leftMargin, 0, 0, 0);
                            iconView.setLayoutParams(lp);
                            gameContainer.addView(iconView);
                        }
                    }
                }
            }

            ArenaSeasonInfo curArena = arena.curSeason;
            if (curArena != null) {
                SeasonInfo curSeason = curArena.season;
                // A new header view is built and bound on every render, replacing the adapter's
                // earlier header.
                GameArenaHeaderView headerView = new GameArenaHeaderView(this);
                headerView.bind(curSeason);
                adapter.setHeaderView(headerView);
                adapter.setGames(curArena.arenas);
            }
        } else {
            showEmptyView(getString(R.string.network_error));
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_subscribe) {
            // Sends the season id saved by the last showArenaResult; it is empty if no next-season
            // info was rendered.
            presenter.subscribeArena(arenaGameId);
        }
    }

    @Override
    public void dismissLoading() {
        // Runs through the GameArenaView callback and always shows the subscribed state and a
        // success toast.
        showSubscribed();
        getToastHelper().showToast(R.string.game_subscribe_suc);
    }

    private void showSubscribed() {
        // Removing the listener as well as disabling the button stops any later tap from
        // subscribing again.
        subscribeView.setEnabled(false);
        subscribeView.setOnClickListener(null);
        subscribeView.setText(getResources().getString(R.string.game_arena_subscribed));
    }

    @Override
    public LifecycleTransformer bindUntilEvent(ActivityEvent event) {
        return super.bindUntilEvent(event);
    }
}
