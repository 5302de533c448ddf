/*
 * Shows the result screen for a single-player game: score, coins earned, a share entry and a
 * positive and negative button pair. requestGameResult records the coin balance and asks the
 * presenter for ticket data. showTicket stores the ticket and calls onResultReady, which inflates
 * the layout, plays the Lottie animation and sets the first button to claim the reward. Later,
 * updateActionButtons swaps the actions behind the buttons, and the single onClick routes taps to
 * whichever actions are current. The share prompt is limited to one per calendar day through a
 * cached last-share timestamp.
 */
package com.aldalin.sixgame.game.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.kvt.KvtManager;
import com.aldalin.sixgame.common.media.MediaManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.core.config.app.GameResultShareConfig;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.share.ShareInfoDialog;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.GameTicket;
import com.aldalin.sixgame.game.data.PickCoinResult;
import com.aldalin.sixgame.game.manager.GameManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import app.ui.resids.CommonUtils;
import app.util.PacketHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 单机游戏结果页面
 */
public class GameResultSingleFragment extends BaseGameResultFragment implements View.OnClickListener {
    private ConstraintLayout outerLayout;
    private LottieAnimationView lottieAnimView;
    private BaseTextView scoreText;
    private BaseTextView coinText;
    private RaisedTextView positiveBg;
    BaseTextView positiveTitle;
    BaseTextView positiveTip;
    BaseTextView negativeText;
    private View shareView;
    SixgameDraweeView sharePrompt;
    RaisedTextView positiveCover;

    /**
     * Actions behind the positive and negative button views; onClick forwards to them, and they
     * are replaced as the page moves from claiming coins to replaying, watching an ad or going
     * home.
     */
    View.OnClickListener positiveClickListener;
    View.OnClickListener negativeClickListener;
    /**
     * Handed to the gain-coin animation dialog in showPickCoinResult; set in onResultReady.
     */
    private GainCoinAnimationDialogFragment.CoinAnimationListener coinAnimCallback;

    /**
     * Side length in pixels of the ad icon drawn left of the play-again title: 18 dp, converted
     * once at class load.
     */
    static final int drawableSize;

    /**
     * Holds coins, not milliseconds, so startTime + coin in showPickCoinResult is the expected new
     * balance.
     */
    private long startTime;

    /**
     * Stays null until showTicket receives a ticket. onResultReady does nothing while it is
     * null, and updateActionButtons and setAfterWatchAd read it without a check.
     */
    GameTicket resultData = null;

    static {
        CommonUtils.dpToPx(AppContext.getContext(), 30);
        drawableSize = CommonUtils.dpToPx(AppContext.getContext(), 18);
    }

    /**
     * Makes the share prompt visible and plays two 400 ms steps in sequence. First a drop fades in
     * from alpha 0 while moving y from 0 to the view's layout top. Then a bounce runs through top
     * − 10, top + 5 and top − 5 back to top; for a top of 120 px, that is 110, 125, 115, 120.
     * Nothing runs while sharePrompt is null, as before onResultReady inflates the views.
     */
    static void showSharePromptAnimation(GameResultSingleFragment fragment) {
        if (fragment.sharePrompt != null) {
            fragment.sharePrompt.setVisibility(View.VISIBLE);
            int top = fragment.sharePrompt.getTop();
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", 0f, top);
            ObjectAnimator dropAnimator = ObjectAnimator.ofPropertyValuesHolder(fragment.sharePrompt, alphaHolder, yHolder);
            dropAnimator.setDuration(400);
            // 落下后再上下弹动一次
            ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(fragment.sharePrompt, "y", top - 10, top + 5, top - 5, top);
            bounceAnimator.setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(dropAnimator);
            animatorSet.play(bounceAnimator).after(dropAnimator);
            animatorSet.start();
        }
    }

    /**
     * Returns true when no share time is cached for the current user and cache version, or when
     * the cached time falls on a different calendar day than now; both times are formatted with
     * the same date pattern resource. A cached value that does not parse becomes 0 and so allows
     * sharing. refreshView writes the timestamp this reads.
     */
    final boolean isShareAllowed() {
        boolean canShare = false;
        long lastShareTime = 0;
        KvtDataObj cv = ApiUtils.queryCacheEntry(PacketHelper.getUserId(),
                KvtManager.getVersion(), "pref_last_share_time");

        if (cv != null) {
            lastShareTime = CommonUtils.parseLongOr(cv.getValue(), 0L);
        }

        if (lastShareTime == 0) {
            canShare = true;
        } else {
            Date date = new Date(lastShareTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.time_format_yyyy_mm_dd));
            String lastShareDate = dateFormat.format(date);
            String curDate = dateFormat.format(new Date());
            if (!lastShareDate.equals(curDate)) {
                canShare = true;
            }
        }

        return canShare;
    }

    /**
     * Inflates the single-result layout straight into the base fragment's container, binds the
     * views this class uses, and routes the three positive views and the negative view to this
     * fragment's onClick. It must run before any code touches these fields.
     */
    private void initResultViews() {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_single, (ViewGroup) container, true);

        outerLayout = (ConstraintLayout) contentView.findViewById(R.id.cl_outer_game_result_single);
        lottieAnimView = (LottieAnimationView) contentView.findViewById(R.id.lav_start_anim_game_result_single);
        scoreText = (BaseTextView) contentView.findViewById(R.id.tv_score_game_result_single);
        coinText = (BaseTextView) contentView.findViewById(R.id.tv_coin_game_result_single);
        positiveBg = (RaisedTextView) contentView.findViewById(R.id.tv_positive_bg_game_result_single);
        positiveTitle = (BaseTextView) contentView.findViewById(R.id.tv_positive_title_game_result_single);
        positiveTip = (BaseTextView) contentView.findViewById(R.id.tv_positive_tip_game_result_single);
        negativeText = (BaseTextView) contentView.findViewById(R.id.tv_negative_game_result_single);
        shareView = contentView.findViewById(R.id.v_share_game_result_single);
        sharePrompt = (SixgameDraweeView) contentView.findViewById(R.id.sdv_share_prompt_game_result_single);
        positiveCover = (RaisedTextView) contentView.findViewById(R.id.tv_positive_cover_game_result_single);

        coinText.setTypeface(SixGameUtils.loadAltsTypeface(context));

        positiveBg.setOnClickListener(this);
        positiveTitle.setOnClickListener(this);
        positiveTip.setOnClickListener(this);
        negativeText.setOnClickListener(this);
    }

    /**
     * Both the result and the ticket must be present. A call made before showTicket stores a
     * ticket returns early, and showTicket then calls this again with gameResult.
     */
    @Override
    protected void onResultReady(GameResult result) {
        if (result == null) {
            return;
        }
        if (resultData == null) {
            return;
        }

        SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_win.mp3");

        initResultViews();
        playResultAnimation(outerLayout, lottieAnimView, "lottie/game_result_single.json", "lottie_img/game_result_single");

        scoreText.setText(getString(R.string.game_get_score_how_much, result.getScoreStr() + result.getUnit()));

        coinText.setText(String.valueOf(result.getIncentiveCoin()));

        shareView.setOnClickListener(this);
        // INVISIBLE, unlike GONE, keeps the prompt laid out, which showSharePromptAnimation relies
        // on when it reads getTop.
        if (isShareAllowed()) {
            String shareImage = GameResultShareConfig.getCornerIconUrl(gameId);
            sharePrompt.setSmallImageUrl(shareImage);
            sharePrompt.setVisibility(View.INVISIBLE);
            postDelayed(new SingleResultDelayedTask(this), 1500L);
        } else {
            sharePrompt.setVisibility(View.GONE);
        }

        // Initial button state: only the positive title shows, reading the claim-reward text. The
        // tip, the negative button and the countdown cover stay hidden until later steps change
        // them.
        negativeText.setVisibility(View.GONE);
        positiveTip.setVisibility(View.GONE);
        positiveTitle.setText(getString(R.string.game_get_award));
        positiveCover.setVisibility(View.GONE);

        // A claimable reward needs both a coin incentive flow id and a positive coin count; 0
        // coins with a flow id still takes the other branch.
        if (!TextUtils.isEmpty(result.getCoinIncentiveFlowId()) && result.getIncentiveCoin() > 0) {
            positiveClickListener = new SingleResultPlayListener(this, result);
        } else {
            positiveClickListener = new SingleResultClickListener(this);
        }

        coinAnimCallback = new SingleResultAnimEndListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, so one press cannot run an
        // ad or replay action twice.
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.v_share_game_result_single) {
            reportResultAction(17);
            ShareInfoDialog.showWithImage(getHostActivity(), getString(R.string.game_share_img),
                    GameResultShareConfig.getShareImageUrl(gameId), new ResultShareCallback(this));

        } else if (id == R.id.tv_positive_bg_game_result_single || id == R.id.tv_positive_title_game_result_single || id == R.id.tv_positive_tip_game_result_single) {
            // The background, title and tip act as one positive button; all three forward to the
            // current action, and a null action ignores the tap.
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }

        } else if (id == R.id.tv_negative_game_result_single) {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
        }
    }

    /**
     * Adds a ticket request for the same game to the base request; the page is not built until a
     * ticket is stored.
     */
    @Override
    protected void requestGameResult() {
        super.requestGameResult();
        // Stores the coin balance taken before the ticket loads. showPickCoinResult hands it to the
        // gain-coin animation along with the coins gained.
        startTime = CoinManager.getCoinBalance();
        presenter.getTicketData(gameId);
    }

    /**
     * Runs once a ticket is consumed: it starts the same game again through GameManager's
     * upgrade-check path and closes the result page.
     */
    @Override
    public void onTicketConsumed() {
        GameInfoData game = GameInfoCache.getInstance().getGame(gameId);
        GameCardState randomCard = new GameCardState(game);
        GameManager.getInstance().startGameWithUpgradeCheck(getHostActivity(), randomCard);
        closePage();
    }

    /**
     * Records now as the last share time in the per-user key-value cache, which makes
     * isShareAllowed return false for the rest of the day. It also hides the share prompt when
     * that view exists.
     */
    @Override
    public void refreshView() {
        String userId = PacketHelper.getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        ApiUtils.saveCacheEntry(userId, new KvtDataObj("pref_last_share_time", String.valueOf(currentTimeMillis), KvtManager.getVersion()));

        if (sharePrompt != null) {
            sharePrompt.setVisibility(View.GONE);
        }
    }

    /**
     * A null ticket is ignored, so resultData keeps its earlier value and no page is built.
     */
    @Override
    public void showTicket(GameTicket ticket) {
        if (ticket == null) {
            return;
        }
        resultData = ticket;

        onResultReady(gameResult);
    }

    /**
     * On a successful pick, opens the gain-coin animation with the coins gained and the expected
     * new balance as text. For example, a stored balance of 200 plus 30 coins shows "230". A
     * failed pick shows nothing.
     */
    @Override
    public void showPickCoinResult(PickCoinResult result) {
        if (!result.isSuccess()) {
            return;
        }

        long coin = result.getCoin();

        //获取屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int[] location = new int[2];
        if (coinText != null) {
            coinText.getLocationOnScreen(location);
        }
        int x = width / 2;
        int startY = location[1] + CommonUtils.dpToPx(context, 100);
        GainCoinAnimationDialogFragment.showDialog(getHostActivity(),
                coin, String.valueOf(startTime + coin), "", GainCoinAnimationDialogFragment.TYPE_ANIMATION_LOW, coinAnimCallback);
    }

    /**
     * Chooses the buttons from the stored ticket, checked in order: spare tickets first, then
     * remaining ad views, then neither. With tickets, the positive button replays directly and its
     * tip shows the ticket count. With only ad views, it shows an ad icon and retries through an
     * ad. With neither, it becomes a single go-home button. resultData must already be set; for
     * example, availableTicketNum 0 with availableAdTimes 2 takes the ad branch.
     */
    static void updateActionButtons(GameResultSingleFragment fragment) {
        GameTicket ticket = fragment.resultData;
        if (ticket.availableTicketNum > 0) {
            fragment.positiveCover.setVisibility(View.GONE);
            fragment.positiveTitle.setVisibility(View.VISIBLE);
            fragment.positiveTip.setVisibility(View.VISIBLE);
            fragment.negativeText.setVisibility(View.VISIBLE);
            fragment.positiveTitle.setText(fragment.context.getString(R.string.game_play_again));
            fragment.positiveTip.setText(fragment.context.getString(R.string.game_have_how_many_chance, Integer.valueOf(fragment.resultData.availableTicketNum)));
            fragment.positiveClickListener = new SingleResultStartListener(fragment);
            fragment.negativeClickListener = new ResultExitClickListener(fragment);
        } else if (ticket.availableAdTimes > 0) {
            AdsManager.getInstance().preloadAd();
            fragment.positiveTip.setVisibility(View.GONE);
            fragment.positiveTitle.setVisibility(View.VISIBLE);
            fragment.negativeText.setVisibility(View.VISIBLE);
            // While the ticket's ad cool-down end is still ahead, a countdown cover is shown over the retry
            // button. Once it has passed, the cover is removed at once.
            if (fragment.resultData.adCdEndTime > System.currentTimeMillis()) {
                fragment.startCountdown(fragment.resultData);
            } else {
                fragment.positiveCover.setVisibility(View.GONE);
            }
            fragment.positiveTitle.setText(fragment.context.getString(R.string.game_play_again));
            Drawable drawable = fragment.getHostActivity().getResources().getDrawable(R.drawable.game_pop_mov_red);
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's
            // bounds as given, so they are set here to an 18 dp square.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            fragment.positiveTitle.setCompoundDrawablePadding(CommonUtils.dpToPx(fragment.getHostActivity(), 5.0F));
            fragment.positiveTitle.setCompoundDrawables(drawable, null, null, null);
            fragment.positiveClickListener = new ResultRetryClickListener(fragment);
            fragment.negativeClickListener = new ResultExitClickListener(fragment);
        } else {
            fragment.positiveCover.setVisibility(View.GONE);
            fragment.positiveTip.setVisibility(View.GONE);
            fragment.positiveTitle.setVisibility(View.VISIBLE);
            fragment.negativeText.setVisibility(View.GONE);
            fragment.positiveTitle.setText(fragment.context.getString(R.string.game_go_back_to_home));
            fragment.positiveClickListener = new ResultExitClickListener(fragment);
        }
    }

    /**
     * Consumes the current ticket only when the ad was watched to the end, passing the advertiser
     * id and the time in ms since the base fragment's adWatchTime; an ad closed early leaves the
     * ticket unused.
     */
    @Override
    public void setAfterWatchAd(boolean finishViewedAd, int advertiserId) {
        long playTime = System.currentTimeMillis() - adWatchTime;
        if (finishViewedAd) {
            presenter.consumeTicket(gameId, true, resultData.ticketId, advertiserId, (int) playTime);
        }
    }

    /**
     * Ticks every 1000 ms starting at once, on the scheduler from ApiUtils, with updates on the
     * main thread. The subscription is bound to the host activity's DESTROY event, and
     * CountdownObserver disposes it earlier once the cool-down ends.
     */
    private void startCountdown(GameTicket roomInfo) {
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(ApiUtils.observeServiceInfo())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new CountdownObserver(this, roomInfo));
    }
}
