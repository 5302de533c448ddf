/*
 * Lists the bet sessions of one arena game, passed in as the parcelable "arena_info"; the screen
 * finishes at once if that data is incomplete. The sessions sit in a two-column grid under a game
 * header. A selection goes through canSelect, which checks that the game is cached and can launch,
 * then shows an ad. When AdsFinishEvent arrives, the selected session's arena id, bet and type go
 * into a GameCardState and the game is started. Other events refresh the balance or replace the
 * session list with newer data for this game.
 */
package com.aldalin.sixgame.game.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.log.Logger;
import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;

import com.google.gson.JsonObject;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.imageview.AlphaAnimatedImageView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.adapter.GameArenaSessionAdapter;
import com.aldalin.sixgame.game.consts.GameModelConst;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameArenaGameInfo;
import com.aldalin.sixgame.game.data.GameArenaSessionInfo;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.event.GameAdArenaChangeEvent;
import com.aldalin.sixgame.game.event.GameNewcomerArenaChangeEvent;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.view.GameArenaSessionHeaderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 某个游戏的子场次，即币场选项
 */
public class GameArenaSessionActivity extends BaseActivity implements GameArenaSessionAdapter.ArenaSelectionCallback {
    private AlphaAnimatedImageView backButton;
    private BaseTextView titleView;
    private BaseTextView goldCoinView;
    private MySwipeRefreshListView sessionListView;
    GameArenaSessionAdapter adapter;
    /**
     * Game shown on this screen; onCreate, the ad arena event and the newcomer event may replace
     * it, and later selections and launches read it.
     */
    private GameArenaGameInfo arenaInfo;
    BaseImageView newUserTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.activity_game_arena_session);

        boolean hasData = false;
        Intent intent = getIntent();
        if (intent != null) {
            arenaInfo = intent.getParcelableExtra("arena_info");
            // All four parts are needed later without further checks: the session list, the brief,
            // and the game id used for cache lookups and event matching.
            hasData = arenaInfo != null && arenaInfo.mArenaSessionInfoList != null && arenaInfo.mGameBrief != null && !TextUtils.isEmpty(arenaInfo.mGameBrief.mGameId);
            if (!hasData) {
                Logger.logError("GameArenaSessionActivity start data is null");
            }
        }
        if (!hasData) {
            // Returning right after finish() leaves every view field and the adapter null, which
            // is why onDestroy checks adapter for null.
            finish();
            return ;
        }

        backButton = (AlphaAnimatedImageView) findView(R.id.iv_back);
        titleView = (BaseTextView) findView(R.id.tv_title);
        goldCoinView = (BaseTextView) findView(R.id.tv_goldcoin);
        sessionListView = (MySwipeRefreshListView) findView(R.id.tv_session_info);
        newUserTipView = (BaseImageView) findView(R.id.iv_new_user_no_coin_try_tips);

        if (arenaInfo != null) {
            titleView.setText(arenaInfo.mGameBrief.mGameName);
        }
        goldCoinView.setTypeface(SixGameUtils.loadAltsTypeface(this));
        goldCoinView.setText(String.valueOf(CoinManager.getCoinBalance()));
        backButton.setOnClickListener(new GameArenaSessionFinishListener(this));
        adapter = new GameArenaSessionAdapter(this, sessionListView.getRecyclerView());
        GameArenaSessionHeaderView headerView = new GameArenaSessionHeaderView(this);
        headerView.bind(arenaInfo.mGameBrief);
        adapter.setHeaderView(headerView);
        adapter.setSelectionCallback(this);
        adapter.setActionListener(new GameArenaSessionHeaderListener(this, headerView));
        sessionListView.setEnableRefresh(false);
        sessionListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A two-column grid; GameArenaSessionSpanSizeLookup decides how many columns each row
        // takes.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        sessionListView.getRecyclerView().setLayoutManager(manager);
        manager.setSpanSizeLookup(new GameArenaSessionSpanSizeLookup(this));
        // The game's minimum bet goes to the adapter together with the sessions.
        adapter.setSessions(arenaInfo.mGameBrief.mGameId, arenaInfo.mGameBrief.mMinBet, arenaInfo.mArenaSessionInfoList);
        sessionListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's countdown so it does not keep running after the screen is gone.
            adapter.cancelCountdown();
        }
    }

    @Override
    public boolean canSelect() {
        if (arenaInfo != null && arenaInfo.mGameBrief != null) {
            GameInfoData game = GameInfoCache.getInstance().getGame(arenaInfo.mGameBrief.mGameId);
            if (game == null) {
                return false;
            }
            boolean tryNeedDownload = GameManager.getInstance().tryLaunchGame(this, new GameCardState(game));
            if (tryNeedDownload) {
                Logger.logWarn("GameArenaSessionActivity", "viewAd download game");
                return false;
            }
            // The ad extra is set before showAd, as JSON holding game_id and the key "arena_free",
            // so the ad request carries this game's id.
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("game_id", game.getGameId());
            jsonObj.addProperty("key", "arena_free");
            AdsManager.getInstance().setExtra(jsonObj.toString());
            boolean isCanPlay = AdsManager.getInstance().showAd(3, this, "arena_free");
            Logger.logError("GameArenaSessionActivity", "watchAd isCanPlay:" +isCanPlay);
            if (!isCanPlay) {
                ToastUtils.showLongText(getResources().getString(R.string.ad_cannot_play_please_wait));
            }
            return isCanPlay;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdsFinishEvent event) {
        // Any AdsFinishEvent received while a session is selected starts that session's game.
        if (arenaInfo == null || arenaInfo.mGameBrief == null) {
            return;
        }
        if (adapter != null && adapter.getSelectedSession() != null) {
            GameArenaSessionInfo info = adapter.getSelectedSession();
            GameInfoData game = GameInfoCache.getInstance().getGame(arenaInfo.mGameBrief.mGameId);
            if (game != null) {
                GameCardState state = new GameCardState(game);
                // The session data rides on GameCardState fields: arena id in label, bet in count,
                // arena type in position.
                state.label = info.mArenaId;
                state.count = info.mBet;
                state.position = info.mArenaType;
                GameManager.getInstance().startGameWithUpgradeCheck(this, state);
            }
            // The selection is cleared even if the game was missing from the cache, so a later ad
            // finish cannot start the game a second time.
            adapter.setSelectedSession(null);
        }
    }

    public static void start(Context context, GameArenaGameInfo gameInfo) {
        if (context == null || gameInfo == null) {
            return;
        }
        Intent intent = new Intent(context, GameArenaSessionActivity.class);
        intent.putExtra("arena_info", gameInfo);
        context.startActivity(intent);
    }

    /**
     * Fades the view in while sliding it down from 0 to top over 400 ms, then runs a 500 ms
     * bounce; for top = 100 the bounce passes 86, 106, 94 and ends at 100. A null view or a zero
     * top does nothing, and the view stays as it was.
     */
    void animateEntrance(final View view, final int top) {
        if (view == null || top == 0) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder ty1 = PropertyValuesHolder.ofFloat("translationY", 0, top);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, ty1).setDuration(400);
        ObjectAnimator yAniamtor1 = ObjectAnimator.ofFloat(view, "translationY",
                top - 14, top + 6, top -6, top).setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(objectAnimator);
        animatorSet.play(yAniamtor1).after(objectAnimator);
        animatorSet.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRemoteBalanceChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == GameModelConst.CoinProvider.CoinType.COIN) {
            goldCoinView.setText(String.valueOf(event.balance));
        }
    }

    @Override
    public String getPageId() {
        return "5";
    }

    @Override
    public String getPageExtra() {
        // Returns {"game_id": id} as text, or an empty string when the id is missing or the JSON
        // put throws.
        JSONObject extra = new JSONObject();
        if (arenaInfo != null && arenaInfo.mGameBrief != null && !TextUtils.isEmpty(arenaInfo.mGameBrief.mGameId)) {
            try {
                extra.put("game_id", arenaInfo.mGameBrief.mGameId);
            } catch (Exception e) {
                Logger.logError("GASA getPageExtra e=" + e.getMessage());
                return "";
            }
            return extra.toString();
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameAdArenaChangeEvent event) {
         if (adapter == null || event == null) {
            return;
        }
        if (event.mArenaGameInfo != null) {
            // The event's game becomes arenaInfo, so later selections and ad launches use the new
            // sessions.
            arenaInfo = event.mArenaGameInfo;
            adapter.setSessions(arenaInfo.mGameBrief.mGameId, arenaInfo.mGameBrief.mMinBet, arenaInfo.mArenaSessionInfoList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameNewcomerArenaChangeEvent event) {
        if (adapter == null || arenaInfo == null || event == null) {
            return;
        }

        // Only the current season's arenas are searched, and only the first entry with this
        // screen's game id is used.
        if (event.mArenaData != null && event.mArenaData.curSeason != null && event.mArenaData.curSeason.arenas != null) {
            for (GameArenaGameInfo info : event.mArenaData.curSeason.arenas) {
                if (info != null && info.mGameBrief != null
                        && arenaInfo.mGameBrief.mGameId.equals(info.mGameBrief.mGameId)) {
                    arenaInfo = info;
                    adapter.setSessions(arenaInfo.mGameBrief.mGameId, arenaInfo.mGameBrief.mMinBet, arenaInfo.mArenaSessionInfoList);
                    return;
                }
            }
        }
    }
}
