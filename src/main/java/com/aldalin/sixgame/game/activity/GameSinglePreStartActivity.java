/*
 * Pre-start popup for a single-player game: a background image plus a banner whose text and click
 * action depend on ticket data from the presenter. onCreate checks the intent extras, wires the
 * views and requests tickets. showGameState then picks one of three banner listeners (claim a
 * ticket, watch an ad, or chances used up) and may start a cooldown countdown. An ad that finishes
 * as complete sends a consume request. onStopView launches the game through GameManager and closes
 * this screen, while onStartView only closes it.
 */
package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.contract.GameSessionView;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameTicket;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.home.GameSinglePreStartPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.log.Logger;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import app.statusbar.StatusBarUtils;

public class GameSinglePreStartActivity extends BaseFragmentActivity implements GameSessionView, View.OnClickListener {

    /**
     * Stamped by the ad listener when an ad starts playing; onEvent subtracts it from the finish
     * time to get the duration it reports.
     */
    long adStartTime;
    GameSinglePreStartPresenter presenter;
    String gameId;
    RaisedTextView coverButton;
    /**
     * Icon edge in pixels: 18dp converted once through the application context when the class
     * loads.
     */
    private final static int iconSize = CommonUtils.dpToPx(AppContext.getContext(), 18.0F);
    /**
     * Last ticket given to showGameState; onEvent reads its ticketId, so it must be set before an
     * ad finishes.
     */
    private GameTicket prizeInfo;
    private String bgImageUrl = null;

    private BaseImageView closeButton;
    private ConstraintLayout container;
    private SixgameDraweeView backgroundView;
    private RaisedTextView bgButton;
    private BaseTextView titleView;
    private BaseTextView tipView;

    /**
     * Chosen by showGameState; until ticket data arrives it stays null, so banner taps do nothing.
     */
    private View.OnClickListener bannerClickListener;

    @Override
    public void onStopView() {
        // The card state is built from the cached entry for gameId, and the game starts with an
        // upgrade check before this screen closes.
        GameInfoData baseGameInfo = GameInfoCache.getInstance().getGame(gameId);
        GameCardState gameCardState = new GameCardState(baseGameInfo);
        GameManager.getInstance().startGameWithUpgradeCheck(this, gameCardState);
        finish();
    }

    public void reportAdEntryShown() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "campaign_banner");
        params.put("game_id", gameId);
        StatisticsFacade.logEvent("ADV_ENTRY_SHOW", params);
    }

    @Override
    public void onClick(View v) {
        // A tap that follows the previous one too quickly is dropped before any view is matched.
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        // Background, title and tip together act as one banner, and each forwards to whichever
        // banner listener is current.
        if (viewId == R.id.tv_bg_game_single_pre_start ||
                viewId == R.id.tv_title_game_single_pre_start ||
                viewId == R.id.tv_tip_game_single_pre_start) {
            if (bannerClickListener != null) {
                bannerClickListener.onClick(v);
            }
        } else if (viewId == R.id.iv_close_game_single_pre_start) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.game_activity_single_pre_start);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        StatusBarUtils.setStatusBarTranslucent(this, true);
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");
        bgImageUrl = intent.getStringExtra("urlBgImg");
        // Both extras are required: gameId drives every request and the URL is the background. If
        // either is missing, the screen closes before any view lookup.
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(bgImageUrl)) {
            Logger.logError("GameSinglePreStartActivity", "gamid || urlBgImg =null");
            this.finish();
            return;
        }
        closeButton = findViewById(R.id.iv_close_game_single_pre_start);
        container = findViewById(R.id.cl_container_game_single_pre_start);
        backgroundView = findViewById(R.id.sdv_bg_game_single_pre_start);
        bgButton = findViewById(R.id.tv_bg_game_single_pre_start);
        titleView = findViewById(R.id.tv_title_game_single_pre_start);
        tipView = findViewById(R.id.tv_tip_game_single_pre_start);
        coverButton = findViewById(R.id.tv_cover_game_single_pre_start);

        closeButton.setOnClickListener(this);
        backgroundView.setLargeImageUrl(bgImageUrl);
        bgButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        tipView.setOnClickListener(this);

        // The banner stays hidden until showGameState has ticket data to fill it.
        container.setVisibility(View.GONE);
        presenter = new GameSinglePreStartPresenter(this);
        presenter.getTicketData(gameId);
        //弹窗提示
        reportPopBoxAction(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdsFinishEvent event) {
        // Only a complete close consumes a ticket; every other close type is ignored. timeUsed is
        // the wall-clock gap cast to int, e.g. a start at 1000 and an event at 31000 gives 30000
        // ms.
        boolean success = event.closeType == AdsFinishEvent.TYPE_COMPLETE;
        int type = event.adType;
        long now = System.currentTimeMillis();
        int timeUsed = (int) (now - adStartTime);
        if (success) {
            presenter.consumeTicket(gameId, true, prizeInfo.ticketId, type, timeUsed);
        }
    }

    /**
     * Action codes used in this class: 1 when the popup opens, 2 on a ticket claim, 3 on an ad
     * banner click.
     */
    public void reportPopBoxAction(int action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        StatisticsFacade.logEvent("COUNT_MONEY_ACTIVITY_POP_BOX", params);
    }

    @Override
    public void onStartView() {
        finish();
    }

    public static void start(Activity activity, String gameId, String urlBgImg) {
        Intent intent = new Intent(activity, GameSinglePreStartActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("urlBgImg", urlBgImg);
        activity.startActivity(intent);
    }

    public void reportAdClick(String adv_name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "campaign_banner");
        params.put("game_id", gameId);
        params.put("adv_name", adv_name);
        StatisticsFacade.logEvent("ADV_ENTRY_CLICK", params);
    }

    @Override
    public void showGameState(GameTicket ticket) {
        if (ticket == null) {
            return;
        }
        prizeInfo = ticket;
        // Branch order matters: remaining tickets win over ad chances, and the used-up state shows
        // only when both are zero. E.g. 0 tickets and 2 ad times takes the ad branch.
        if (ticket.availableTicketNum > 0) {
            coverButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.game_go_to_count_money));
            tipView.setText(getString(R.string.game_have_how_many_chance, ticket.availableTicketNum));
            bannerClickListener = new GameSinglePreStartClaimListener(this, ticket);
        } else if (ticket.availableAdTimes > 0) {
            reportAdEntryShown();
            titleView.setText(getString(R.string.game_go_to_count_money));
            Drawable icon = getResources().getDrawable(R.drawable.game_pop_mov_yellow);
            // setCompoundDrawables uses the drawable's own bounds, so the icon is first sized to
            // an iconSize square and then placed left of the title.
            icon.setBounds(0, 0, iconSize, iconSize);
            titleView.setCompoundDrawablePadding(CommonUtils.dpToPx(this, 5.0F));
            titleView.setCompoundDrawables(icon, null, null, null);
            tipView.setText(getString(R.string.game_have_how_many_chance, ticket.availableAdTimes));
            bannerClickListener = new GameSinglePreStartAdListener(this);

            // A cooldown end still in the future starts a tick that fires right away and then each
            // second. It is emitted on the service scheduler, handled on the main thread and
            // dropped at DESTROY. Otherwise the cover is hidden at once.
            if (ticket.adCdEndTime > System.currentTimeMillis()) {
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(ApiUtils.observeServiceInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new GameSinglePreStartCountdownObserver(this, ticket));
            } else {
                coverButton.setVisibility(View.GONE);
            }
        } else {
            coverButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            titleView.setText(getString(R.string.game_day_chance_has_used));
            // The activity's hash code becomes the key passed to ToastManager when the used-up
            // toast is shown.
            int hashId = hashCode();
            bannerClickListener = new GameSinglePreStartUsedListener(this, hashId);
        }
        // Every non-null ticket ends here, so the banner becomes visible only after one of the
        // three branches has set it up.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public LifecycleTransformer bindActivityEvent(ActivityEvent event) {
        // Lets callers holding this activity as a GameSessionView bind their streams to the given
        // lifecycle event.
        return bindUntilEvent(event);
    }
}
