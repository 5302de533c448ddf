/*
 * Shows the arena result screen. When a GameResult arrives, it inflates one of three layouts
 * (victory, draw or fail) into the inherited container, plays a sound and a Lottie animation,
 * fills in coin and score text, and stores the two listeners behind the positive and negative
 * buttons. Every clickable view in those layouts reports to onClick, which drops rapid repeats and
 * forwards to whichever stored listener matches the view id. On a fail whose record sets
 * adGameAgain, the positive button becomes a replay offer. setAfterWatchAd, when told the ad was
 * finished, builds a ViewAd record, starts GameMatchActivity with the same arena and closes this
 * page.
 */
package com.aldalin.sixgame.game.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.data.ArenaSeasonRecord;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.ViewAd;
import com.aldalin.sixgame.common.media.MediaManager;
import com.aldalin.sixgame.util.SixGameUtils;
import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.log.Logger;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;

/**
 * One onClick handles the buttons of all three layouts, so onResultReady only has to decide which
 * listener objects sit behind them.
 */
public class GameResultArenaFragment extends BaseGameResultFragment implements View.OnClickListener {
    private static final String TAG = "GameResultArenaFragment";

    static {
        // Result is computed and discarded.
        CommonUtils.dpToPx(AppContext.getContext(), 30);
    }

    /**
     * Used as both width and height of the replay icon's bounds, because setCompoundDrawables
     * draws a drawable at its own bounds and does not size it.
     */
    private static final int ICON_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 18);
    /**
     * Already converted to pixels, so it must be applied with COMPLEX_UNIT_PX; treating it as sp
     * would scale it a second time.
     */
    private static final int DESC_TEXT_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 12);

    /**
     * Only the layout for the actual outcome is inflated, so the fields of the other two layouts
     * stay null for the fragment's lifetime.
     */
    private ConstraintLayout victoryOuterLayout;
    private ConstraintLayout drawOuterLayout;
    private ConstraintLayout failOuterLayout;

    // 结果动画
    private LottieAnimationView victoryAnim;
    private LottieAnimationView drawAnim;
    private LottieAnimationView failAnim;

    private BaseImageView failPrompt;

    // 分数
    private BaseTextView drawScore;
    private BaseTextView drawDesc;
    private BaseTextView failScore;
    private BaseTextView failDescOne;
    private BaseTextView failDescTwo;
    // 玩法币
    private BaseTextView victoryCoin;

    private RaisedTextView victoryPositiveBg;
    private RaisedTextView drawPositiveBg;
    private RaisedTextView failPositiveBg;

    private BaseTextView victoryPositiveTitle;
    private BaseTextView drawPositiveTitle;
    private BaseTextView failPositiveTitle;

    private BaseTextView victoryPositiveTip;
    private BaseTextView drawPositiveTip;
    private BaseTextView failPositiveTip;

    // 关闭
    private BaseTextView victoryNegative;
    private BaseTextView drawNegative;
    private BaseTextView failNegative;

    /**
     * Assigned in onResultReady according to the outcome; onClick forwards to them, and they stay
     * null when no layout was inflated.
     */
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;

    private void initVictoryView() {
        // With attachToRoot set to true, inflate returns the root, here the container, so the
        // lookups below search the whole container rather than just the new layout.
        ViewGroup victoryView = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_arena_victory, (ViewGroup) container, true);
        victoryOuterLayout = (ConstraintLayout) victoryView.findViewById(R.id.cl_outer_game_result_arena_victory);
        victoryAnim = (LottieAnimationView) victoryView.findViewById(R.id.lav_start_anim_game_result_arena_victory);

        victoryCoin = (BaseTextView) victoryView.findViewById(R.id.tv_coin_game_result_arena_victory);

        victoryPositiveBg = (RaisedTextView) victoryView.findViewById(R.id.tv_positive_bg_game_result_arena_victory);
        victoryPositiveTitle = (BaseTextView) victoryView.findViewById(R.id.tv_positive_title_game_result_arena_victory);
        victoryPositiveTip = (BaseTextView) victoryView.findViewById(R.id.tv_positive_tip_game_result_arena_victory);

        victoryNegative = (BaseTextView) victoryView.findViewById(R.id.tv_negative_game_result_arena_victory);

        victoryCoin.setTypeface(SixGameUtils.loadAltsTypeface(context));

        // Background, title and tip are wired together, so a tap anywhere on the positive button
        // lands in the same branch of onClick.
        victoryPositiveBg.setOnClickListener(this);
        victoryPositiveTitle.setOnClickListener(this);
        victoryPositiveTip.setOnClickListener(this);
        victoryNegative.setOnClickListener(this);
    }

    private void initDrawView() {
        ViewGroup drawView = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_arena_draw, (ViewGroup) container, true);
        drawOuterLayout = (ConstraintLayout) drawView.findViewById(R.id.cl_outer_game_result_arena_draw);
        drawAnim = (LottieAnimationView) drawView.findViewById(R.id.lav_start_anim_game_result_arena_draw);

        drawScore = (BaseTextView) drawView.findViewById(R.id.tv_score_game_result_arena_draw);
        drawDesc = (BaseTextView) drawView.findViewById(R.id.tv_desc_game_result_arena_draw);

        drawPositiveBg = (RaisedTextView) drawView.findViewById(R.id.tv_positive_bg_game_result_arena_draw);
        drawPositiveTitle = (BaseTextView) drawView.findViewById(R.id.tv_positive_title_game_result_arena_draw);
        drawPositiveTip = (BaseTextView) drawView.findViewById(R.id.tv_positive_tip_game_result_arena_draw);

        drawNegative = (BaseTextView) drawView.findViewById(R.id.tv_negative_game_result_arena_draw);

        drawPositiveBg.setOnClickListener(this);
        drawPositiveTitle.setOnClickListener(this);
        drawPositiveTip.setOnClickListener(this);
        drawNegative.setOnClickListener(this);
    }

    private void initFailView() {
        // Beyond the shared views, the fail layout has a prompt image and two description lines,
        // whose visibility onResultReady sets for each ad and score case.
        ViewGroup failView = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_arena_fail, (ViewGroup) container, true);
        failOuterLayout = (ConstraintLayout) failView.findViewById(R.id.cl_outer_game_result_arena_fail);
        failAnim = (LottieAnimationView) failView.findViewById(R.id.lav_start_anim_game_result_arena_fail);

        failScore = (BaseTextView) failView.findViewById(R.id.tv_score_game_result_arena_fail);
        failPrompt = (BaseImageView) failView.findViewById(R.id.iv_prompt_game_result_arena_fail);
        failDescOne = (BaseTextView) failView.findViewById(R.id.tv_desc_one_game_result_arena_fail);
        failDescTwo = (BaseTextView) failView.findViewById(R.id.tv_desc_two_game_result_arena_fail);

        failPositiveBg = (RaisedTextView) failView.findViewById(R.id.tv_positive_bg_game_result_arena_fail);
        failPositiveTitle = (BaseTextView) failView.findViewById(R.id.tv_positive_title_game_result_arena_fail);
        failPositiveTip = (BaseTextView) failView.findViewById(R.id.tv_positive_tip_game_result_arena_fail);

        failNegative = (BaseTextView) failView.findViewById(R.id.tv_negative_game_result_arena_fail);

        failPositiveBg.setOnClickListener(this);
        failPositiveTitle.setOnClickListener(this);
        failPositiveTip.setOnClickListener(this);
        failNegative.setOnClickListener(this);
    }

    @Override
    protected void onResultReady(@NonNull GameResult result) {
        // Without an arena record, no layout is inflated and the listeners stay null. The page
        // is closed.
        if (result.getArenaGameResult() == null) {
            Logger.logError(TAG, "setGameResult: ArenaGameResult=null ");
            closePage();
            return;
        }

        // Only 1, 2, 3, 4 and 6 inflate a layout. Any other value leaves the fragment without
        // result views, and closePage() is not called.
        switch (resultType) {
            // Order inside each case: inflate first, because the sound, the animation and the text
            // calls all use the views the init method just looked up.
            case 1:
                initVictoryView();
                SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_win.mp3");
                playResultAnimation(victoryOuterLayout, victoryAnim, "lottie/game_result_victory.json", "lottie_img/game_result_victory");
                ArenaSeasonRecord recordVictory = result.getArenaGameResult();

                // The coin label shows the coins won, the tip below the arena's entry coins.
                victoryCoin.setText(String.valueOf(recordVictory.awardCoin));
                // getString fills the arena's entry coins into the format string; the draw and
                // plain fail branches put the same value into their own tips.
                victoryPositiveTip.setText(getString(R.string.game_result_area_coin, recordVictory.arenaCoin));
                positiveClickListener = new ArenaCoinCheckClickListener(this);
                // ArenaCloseListener receives true here and in the draw and plain fail branches;
                // only the ad replay branch passes false.
                negativeClickListener = new ArenaCloseListener(this, true);
                break;
            case 2:
                initDrawView();
                SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_draw.mp3");
                playResultAnimation(drawOuterLayout, drawAnim, "lottie/game_result_draw.json", "lottie_img/game_result_draw");
                ArenaSeasonRecord record = result.getArenaGameResult();

                if (result.isShowScore()) {
                    // The unit is appended and only the final character gets the span. For
                    // example, "12" plus a one-character unit gives length 3, so the span runs
                    // from 2 to 3. A longer unit would have only its last character resized.
                    Spannable span = new SpannableString(result.getScoreStr() + result.getUnit());
                    // AbsoluteSizeSpan with a bare int takes pixels, so this size does not follow
                    // screen density as the dp constants do.
                    span.setSpan(new AbsoluteSizeSpan(30), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    drawScore.setText(span);
                } else {
                    drawScore.setVisibility(View.GONE);
                    // With the score gone, the description gets the explicit 12dp size instead of
                    // what the layout set.
                    drawDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DESC_TEXT_SIZE);
                }

                drawPositiveTip.setText(getString(R.string.game_result_area_coin, record.arenaCoin));
                positiveClickListener = new ArenaCoinCheckClickListener(this);
                negativeClickListener = new ArenaCloseListener(this, true);
                break;
            case 3:
            case 4:
            case 6:
                initFailView();
                SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_lose.mp3");
                playResultAnimation(failOuterLayout, failAnim, "lottie/game_result_fail.json", "lottie_img/game_result_fail");
                ArenaSeasonRecord recordFail = result.getArenaGameResult();
                // A record that allows another game after an ad turns the fail screen into a replay offer. The positive
                // button gets a "play again free" title with an icon, and the close listener gets
                // false instead of true.
                if (recordFail.adGameAgain) {
                    // Called only in this branch and before the views change, so it runs once for
                    // each result that offers the replay.
                    reportAdEntryShow();
                    failPositiveTip.setVisibility(View.GONE);
                    // getAttachedActivity must be non-null here, since its resources supply the
                    // drawable and its context the padding below.
                    Drawable drawable = getAttachedActivity().getResources().getDrawable(R.drawable.game_pop_mov_red);
                    // Without these bounds the compound drawable would not show, because
                    // setCompoundDrawables uses them as is.
                    drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
                    failPositiveTitle.setCompoundDrawablePadding(CommonUtils.dpToPx(getAttachedActivity(), 5));
                    failPositiveTitle.setCompoundDrawables(drawable, null, null, null);
                    failPositiveTitle.setText(getString(R.string.game_play_again_free));
                    // The give-up text quotes the same entry coins that the other branches show
                    // in the positive tip.
                    failNegative.setText(getString(R.string.game_give_up_and_loss_coin, recordFail.arenaCoin));
                    positiveClickListener = new ArenaPlayAgainListener(this);
                    negativeClickListener = new ArenaCloseListener(this, false);
                    // In the replay case a score appears with the prompt image next to it; without
                    // a score both description lines are shown instead.
                    if (result.isShowScore()) {
                        failScore.setVisibility(View.VISIBLE);
                        failDescOne.setVisibility(View.GONE);
                        failDescTwo.setVisibility(View.GONE);
                        failPrompt.setVisibility(View.VISIBLE);
                        Spannable span = new SpannableString(result.getScoreStr() + result.getUnit());
                        span.setSpan(new AbsoluteSizeSpan(30), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        failScore.setText(span);
                    } else {
                        failScore.setVisibility(View.GONE);
                        failDescOne.setVisibility(View.VISIBLE);
                        failDescTwo.setVisibility(View.VISIBLE);
                        failPrompt.setVisibility(View.GONE);
                    }
                } else {
                    failPositiveTip.setText(getString(R.string.game_result_area_coin, recordFail.arenaCoin));
                    positiveClickListener = new ArenaCoinCheckClickListener(this);
                    negativeClickListener = new ArenaCloseListener(this, true);
                    // Unlike the replay case, the prompt image stays hidden with a score, and
                    // without one only the first description line shows.
                    if (result.isShowScore()) {
                        failScore.setVisibility(View.VISIBLE);
                        failDescOne.setVisibility(View.GONE);
                        failDescTwo.setVisibility(View.GONE);
                        failPrompt.setVisibility(View.GONE);
                        Spannable span = new SpannableString(result.getScoreStr() + result.getUnit());
                        span.setSpan(new AbsoluteSizeSpan(30), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        failScore.setText(span);
                    } else {
                        failScore.setVisibility(View.GONE);
                        failDescOne.setVisibility(View.VISIBLE);
                        failDescTwo.setVisibility(View.GONE);
                        failPrompt.setVisibility(View.GONE);
                    }
                }
                break;
            // Other result types fall through here; the listeners then stay null and onClick
            // ignores every tap.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastDoubleClick(1000L) reports true the tap is dropped before any id check, so a
        // quick second tap cannot run a listener twice.
        if (FastDoubleClickJudgeManager.isFastDoubleClick(1000L)) {
            return;
        }
        // Ids from all three layouts are compared, but only views of the inflated layout are
        // registered, so just one group of branches can match at a time.
        int vid = v.getId();
        if (vid == R.id.tv_positive_bg_game_result_arena_victory
                || vid == R.id.tv_positive_title_game_result_arena_victory
                || vid == R.id.tv_positive_tip_game_result_arena_victory) {
            // The null check covers taps that arrive before onResultReady has set the listeners.
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        } else if (vid == R.id.tv_negative_game_result_arena_victory) {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }

        } else if (vid == R.id.tv_positive_bg_game_result_arena_draw
                || vid == R.id.tv_positive_title_game_result_arena_draw
                || vid == R.id.tv_positive_tip_game_result_arena_draw) {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        } else if (vid == R.id.tv_negative_game_result_arena_draw) {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
        } else if (vid == R.id.tv_positive_bg_game_result_arena_fail
                || vid == R.id.tv_positive_title_game_result_arena_fail
                || vid == R.id.tv_positive_tip_game_result_arena_fail) {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        } else if (vid == R.id.tv_negative_game_result_arena_fail) {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
        }
    }

    @Override
    public void setAfterWatchAd(boolean finishViewedAd, int advertiserId) {
        Logger.logError(TAG, "setAfterWatchAd");
        // Without a result there is no arena record to read, so the call only logs.
        if (gameResult == null) {
            return;
        }
        // Whole seconds since adWatchTime, with integer division dropping the remainder: 15,900 ms
        // gives 15.
        int viewAdDuration = (int) ((System.currentTimeMillis() - adWatchTime) / 1000);
        // When the ad was not finished, nothing beyond the log and this computation happens, and
        // the page stays open.
        if (finishViewedAd) {
            ViewAd viewAd = new ViewAd();
            viewAd.viewAdDuration = viewAdDuration;
            viewAd.advertiserId = advertiserId;
            // Always true on this path, since the branch runs only when finishViewedAd is set.
            viewAd.finishViewedAd = finishViewedAd;
            // The ad record is tied to the arena record through its flow id.
            viewAd.flowId = gameResult.getArenaGameResult().adFlowId;
            // The entry coins are passed as an int after the cast. The arena id and the same
            // record's values identify what to replay.
            GameMatchActivity.start(getAttachedActivity(), gameId, gameResult.getArenaGameResult().arenaId, (int) gameResult.getArenaGameResult().arenaCoin, viewAd, 0);
            // Runs after GameMatchActivity.start, so the new match is launched before this result
            // page closes.
            closePage();
        }
    }
}
