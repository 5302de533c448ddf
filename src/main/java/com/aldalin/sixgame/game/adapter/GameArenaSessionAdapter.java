/*
 * Shows the arena sessions of one game as rows with bet, reward and lock state, and routes taps by
 * arena type. setSessions supplies the game id and a balance value; both later feed statistics,
 * and the balance also decides which buttons the coin-shortage dialog offers. Ad arenas that are
 * still cooling down get a one-second timer whose ticks go to ArenaCountdownSubscriber, which
 * calls cancelCountdown when the time is up; the adapter keeps one such subscription at a time.
 * Taps on ad rows only record a selected session for the host to read through getSelectedSession,
 * while taps on other rows start the game or explain a coin shortage.
 */
package com.aldalin.sixgame.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.fresco.TintableDraweeView;
import com.aldalin.sixgame.core.ui.ScrollableSimpleDialog;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.ui.view.FixedSizeSpan;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameArenaSessionInfo;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameArenaSessionAdapter extends MyListViewAdapter implements View.OnClickListener {
    /**
     * Both sizes are pixel values computed once at class load from the application context, so
     * that context must exist before this class is first used.
     */
    private static final int spanRadius = CommonUtils.dpToPx(AppContext.getContext(), 13f);
    private static final int iconSize = CommonUtils.dpToPx(AppContext.getContext(), 23f);
    private List<GameArenaSessionInfo> sessions;
    /**
     * Starts at Integer.MAX_VALUE, so before setSessions the shortage dialog compares the current
     * coin balance with that maximum and offers the single get-coins button.
     */
    private int balance = Integer.MAX_VALUE;
    private LayoutInflater inflater;
    private String gameId;
    private ArenaActionListener actionListener;
    private ArenaSelectionCallback selectionCallback;
    private GameArenaSessionInfo selectedSession;
    /**
     * Shared by every row: binding a second cooling-down ad row disposes the timer of the first
     * one.
     */
    private Disposable countdownDisposable;

    public GameArenaSessionAdapter(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty lists are ignored, and in that case the game id and balance are not updated
     * either.
     */
    public void setSessions(String gameId, int balance, List<GameArenaSessionInfo> sessions) {
        if (sessions != null && !sessions.isEmpty()) {
            this.gameId = gameId;
            this.balance = balance;
            this.sessions = sessions;
            notifyDataSetChangedSafely();
        }
    }

    /**
     * Also set by onClick when an ad-type row is picked and the callback allows it. Read back
     * through getSelectedSession.
     */
    public void setSelectedSession(GameArenaSessionInfo selectedSession) {
        this.selectedSession = selectedSession;
    }

    public void setSelectionCallback(ArenaSelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void setActionListener(ArenaActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public int getDataCount() {
        return sessions == null ? 0 : sessions.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_game_arena_session,
                parent,
                false);
        View viewBg = itemView.findViewById(R.id.sdv_bg);
        // Taps are taken on the background image, whose tag carries the bound session.
        viewBg.setOnClickListener(this);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder viewHolder, int dataPos) {
        // A null entry returns before any view is touched, so a recycled holder keeps the previous
        // row's content.
        GameArenaSessionInfo sessionInfo = sessions.get(dataPos);
        if (sessionInfo == null) {
            return;
        }

        viewHolder.getView(R.id.sdv_bg).setTag(sessionInfo);
        viewHolder.getViewAs(R.id.sdv_bg, TintableDraweeView.class).setImageUrl(sessionInfo.mBg);
        viewHolder.getViewAs(R.id.tv_session_name, TextView.class).setText(sessionInfo.mName);
        if (sessionInfo.mRecommend) {
            viewHolder.getView(R.id.dv_rec).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.dv_rec).setVisibility(View.GONE);
        }

        // text->color
        viewHolder.getViewAs(R.id.tv_bet, TextView.class).setTextColor(SixGameUtils.toOpaqueColor(sessionInfo.mTextColor));
        viewHolder.getViewAs(R.id.tv_session_name, TextView.class).setTextColor(SixGameUtils.toOpaqueColor(sessionInfo.mTextColor));
        viewHolder.getViewAs(R.id.tv_reward, TextView.class).setTextColor(SixGameUtils.toOpaqueColor(sessionInfo.mTextColor));

        // content
        // bet
        viewHolder.getViewAs(R.id.tv_bet, TextView.class).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (NativeNetworkUtil.isNewcomerArena(sessionInfo.mArenaType)) {
            // The old-bet text is formatted with 0 as its first argument. The three spans below
            // assume it runs to at least five characters, and they style index 5 to the end as
            // smaller, translucent and struck through.
            String oldBetText = context.getString(R.string.game_session_newcomer_bet, 0, sessionInfo.mBet);
            SpannableString builder = new SpannableString(oldBetText);
            ForegroundColorSpan iconColorSpan = new ForegroundColorSpan(SixGameUtils.withAlpha(122, sessionInfo.mTextColor));
            builder.setSpan(iconColorSpan, 5, oldBetText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            builder.setSpan(strikethroughSpan, 5, oldBetText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
            builder.setSpan(absoluteSizeSpan, 5, oldBetText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.getViewAs(R.id.tv_bet, TextView.class).setText(builder);
            // Called on every bind of a newcomer row, so scrolling the row back into view notifies
            // the listener again.
            if (actionListener != null) {
                actionListener.onNewcomerShown();
            }
        } else if (NativeNetworkUtil.isAdArena(sessionInfo.mArenaType)) {
            viewHolder.getViewAs(R.id.tv_bet, TextView.class).setText(context.getString(R.string.game_ad_arena_join, sessionInfo.mAdNum));
            viewHolder.getViewAs(R.id.tv_bet, TextView.class).setCompoundDrawablesWithIntrinsicBounds(R.drawable.game_ad_arena_icon, 0, 0, 0);
            // Logged on every bind as well, and nothing is logged unless both the arena id and the
            // game id are non-empty.
            reportAdShow(sessionInfo.mArenaId);
        } else {
            viewHolder.getViewAs(R.id.tv_bet, TextView.class).setText(context.getString(R.string.game_session_bet, sessionInfo.mBet));
        }


        // reward
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_goldcoin);
        drawable.setBounds(0, 0, iconSize, iconSize);
        viewHolder.getViewAs(R.id.tv_reward, TextView.class).setCompoundDrawables(null, null, drawable, null);
        String rewardText = context.getString(R.string.game_session_reward, sessionInfo.mReward);
        SpannableString rewardBuilder = new SpannableString(rewardText);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // From index 4 on, the reward text is bold and sized iconSize pixels to match the coin
        // icon, while indexes 0 to 3 get a FixedSizeSpan built with spanRadius.
        rewardBuilder.setSpan(styleSpan, 4, rewardBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan rewardAbsoluteSizeSpan = new AbsoluteSizeSpan(iconSize);
        rewardBuilder.setSpan(rewardAbsoluteSizeSpan, 4, rewardBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        FixedSizeSpan fixedSizeSpan = new FixedSizeSpan(spanRadius);
        rewardBuilder.setSpan(fixedSizeSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.getViewAs(R.id.tv_reward, TextView.class).setText(rewardBuilder);

        // if disabled
        if (!sessionInfo.mDisabled && !isAdLocked(sessionInfo)) {
            viewHolder.getView(R.id.tv_disable).setVisibility(View.GONE);
            viewHolder.getView(R.id.cl_container).setAlpha(1f);
        } else {
            viewHolder.getView(R.id.tv_disable).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.cl_container).setAlpha(0.3f);
            if (sessionInfo.mDisabled) {
                viewHolder.getViewAs(R.id.tv_disable, TextView.class).setText(context.getString(R.string.game_arena_disable));
                viewHolder.getViewAs(R.id.tv_disable, TextView.class).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.game_arena_locking, 0, 0);
            } else {
                // Ad locks show no icon. Their text is either the used-up message or, while ads
                // remain, the countdown written by the timer.
                viewHolder.getViewAs(R.id.tv_disable, TextView.class).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (sessionInfo.mAdNum <= 0) {
                    viewHolder.getViewAs(R.id.tv_disable, TextView.class).setText(context.getString(R.string.game_ad_arena_use_up));
                } else {
                    View itemView = viewHolder.getView(R.id.cl_container);
                    BaseTextView textView = viewHolder.getViewAs(R.id.tv_disable, BaseTextView.class);
                    long endTime = sessionInfo.mAdCdEndTime;
                    if (itemView != null && textView != null) {
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }

                        // tick every second until the ad cooldown is over
                        countdownDisposable = io.reactivex.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(ApiUtils.observeServiceInfo())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ArenaCountdownSubscriber(this, endTime, itemView, textView));
                    }
                }
            }
        }
    }

    /**
     * Click statistics for ad arenas, which also record the loaded ad channel from AdsManager;
     * nothing is logged when the arena id or game id is empty.
     */
    public void reportAdClick(String arenaId) {
        if (!TextUtils.isEmpty(arenaId) && !TextUtils.isEmpty(gameId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", "arena_free");
            map.put("adv_name", AdsManager.getInstance().getLoadedChannel());
            map.put("game_id", gameId);
            map.put("arena_id", arenaId);
            StatisticsFacade.logEvent("ADV_ENTRY_CLICK", map);
        }
    }

    public void reportAdShow(String arenaId) {
        if (!TextUtils.isEmpty(arenaId) && !TextUtils.isEmpty(gameId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", "arena_free");
            map.put("game_id", gameId);
            map.put("arena_id", arenaId);
            StatisticsFacade.logEvent("ADV_ENTRY_SHOW", map);
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.sdv_bg) {
            // Any tag other than a session, including null, is ignored.
            if (!(v.getTag() instanceof GameArenaSessionInfo)) {
                return;
            }
            GameArenaSessionInfo sessionInfo = (GameArenaSessionInfo) v.getTag();
            String arenaId = sessionInfo.mArenaId;
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", gameId);
            map.put("arena_id", arenaId);
            // Every tap is logged before the lock check, so taps on locked rows are counted too.
            StatisticsFacade.logEvent("GAME_ARENA_CLICK", map);

            // check lock
            if (sessionInfo.mDisabled || isAdLocked(sessionInfo)) {
                return;
            }

            // Newcomer arenas skip the coin check. The game is started with the arena id as label,
            // the bet as count and the arena type as position, and nothing happens if the game is
            // missing from GameInfoCache.
            if (NativeNetworkUtil.isNewcomerArena(sessionInfo.mArenaType)) {
                GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(gameId);
                if (gameInfoData != null) {
                    GameCardState cardState = new GameCardState(gameInfoData);
                    cardState.label = sessionInfo.mArenaId;
                    cardState.count = sessionInfo.mBet;
                    cardState.position = sessionInfo.mArenaType;
                    // context must be an Activity here, or the cast fails.
                    GameManager.getInstance().startGameWithUpgradeCheck((Activity) context, cardState);
                    if (actionListener != null) {
                        actionListener.onArenaEntered();
                    }
                }
            } else if (NativeNetworkUtil.isAdArena(sessionInfo.mArenaType)) {
                // Without a selection callback the tap does nothing and is not reported. The click
                // is reported before canSelect is asked, and a refusal leaves the earlier
                // selection in place.
                if (selectionCallback != null) {
                    reportAdClick(sessionInfo.mArenaId);
                    if (selectionCallback.canSelect()) {
                        selectedSession = sessionInfo;
                    }
                }
            } else {
                int cost = sessionInfo.mBet;
                long coinBalance = CoinManager.getCoinBalance();
                // The bet is widened to long for the comparison. For example, a bet of 500 against
                // 300 coins opens the dialog and returns.
                if (cost > coinBalance) {
                    SimpleDialog simpleDialog = new ScrollableSimpleDialog(context);
                    simpleDialog.setDismissible(false);
                    simpleDialog.setTitleRes(R.string.game_prompt);
                    simpleDialog.setMessageRes(R.string.game_arena_coin_not_enough);
                    // balance is the value passed to setSessions, compared with the balance read
                    // now. For example, 800 against 300 gives one button leading to the game tab,
                    // while 300 against 300 gives change-session and get-coins buttons handled by
                    // the other two listeners.
                    if (balance > CoinManager.getCoinBalance()) {
                        simpleDialog.setPrimaryButtonRes(R.string.game_go_to_get_coin,
                                new CoinDialogListener(this));
                    } else {
                        simpleDialog.setPositiveButtonRes(R.string.game_arena_change_session,
                                new DialogDismissListener(this));
                        simpleDialog.setNegativeButtonRes(R.string.game_go_to_get_coin,
                                new SessionCloseDialogListener(this));
                    }
                    simpleDialog.show();
                    String arenaId1 = sessionInfo.mArenaId;
                    int bet = sessionInfo.mBet;
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("game_id", gameId);
                    map1.put("arena_id", arenaId1);
                    map1.put("cost", String.valueOf(bet));
                    StatisticsFacade.logEvent("GAME_ARENA_COIN_NOT_ENOUGH", map1);
                    // The shortage is logged with the bet as cost, and the game is not started.
                    return;
                }

                GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(gameId);
                if (gameInfoData != null) {
                    GameCardState cardState = new GameCardState(gameInfoData);
                    cardState.label = sessionInfo.mArenaId;
                    cardState.count = sessionInfo.mBet;
                    cardState.position = sessionInfo.mArenaType;
                    GameManager.getInstance().startGameWithUpgradeCheck((Activity) context, cardState);
                    if (actionListener != null) {
                        actionListener.onArenaEntered();
                    }
                }
            }
        }
    }

    /**
     * Locked when the row is an ad arena and either no ad uses remain or server time is before the
     * cooldown end. For example, 2 uses left with an end of 10,000 is locked at server time 9,000
     * and unlocked at 10,000. Non-ad arenas are never ad-locked.
     */
    private boolean isAdLocked(GameArenaSessionInfo sessionInfo) {
        return NativeNetworkUtil.isAdArena(sessionInfo.mArenaType)
                && (sessionInfo.mAdNum <= 0 || ServerTimeManager.getInstance().getServerTime(false) < sessionInfo.mAdCdEndTime);
    }

    public GameArenaSessionInfo getSelectedSession() {
        return selectedSession;
    }

    /**
     * Called by ArenaCountdownSubscriber when the time is up. The field is left set, and the next
     * cooling-down bind disposes it before replacing it.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Posts a FinishActivityEvent, then launches the main screen on its game tab;
     * CoinDialogListener calls this.
     */
    final void openGameTab() {
        EventBusHelper.post2(new FinishActivityEvent((byte) 0));
        SixGameUtils.launchMainWithUri(context, "sixgame://gototab?launchpage=gametab");
    }

    /**
     * Host hooks: onNewcomerShown fires on each newcomer-row bind, and onArenaEntered fires after
     * each game start request.
     */
    public interface ArenaActionListener {
        void onNewcomerShown();
        void onArenaEntered();
    }

    /**
     * Asked on each ad-row tap whether that row may become the selected session.
     */
    public interface ArenaSelectionCallback {
        boolean canSelect();
    }
}
