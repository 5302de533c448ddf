/*
 * Full-screen layout that plays a Lottie coin animation over a dimmed background, with text views
 * for the added coins, the coin amount and a money value. A single external listener receives the
 * cancel, repeat and start events directly. The end event is held back one second through a
 * Handler, so the texts stay on screen before the owner reacts. The hasCanceled flag links the two
 * paths: a start arriving within that second drops the pending end. Setters change the texts and
 * the asset, and playAnimationAndShow then starts playback and makes the view visible.
 */
package com.aldalin.sixgame.core.ui;

import app.ui.resids.CommonUtils;
import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.R;

/**
 * 获得金币显示自定义view 用于展示动画和文字
 */
public class GainCoinAnimationView extends RelativeLayout implements Animator.AnimatorListener {
    /**
     * Lottie asset paths passed to setAnimationByType; the dialog fragment maps its int types 1 to
     * 3 onto these.
     */
    public static final String TYPE_ANIMATION_LOW = "lottie/gameresults_goldanimation_low.json";
    public static final String TYPE_ANIMATION_MIDDLE = "lottie/gameresults_goldanimation_middle.json";
    public static final String TYPE_ANIMATION_HIGH = "lottie/gameresults_goldanimation_high.json";
    public static final String IMAGE_FOLDER = "lottie_img";
    /**
     * Milliseconds between the Lottie end event and passing it on to the listener.
     */
    private static final int DURATION_FOR_SHOW_COIN_ADD = 1000;
    private LottieAnimationView lottieAnimationView;
    private BaseTextView tvCoinAdd;
    /**
     * Set true on start and false on end; the delayed end callback forwards only when no new start
     * has come since.
     */
    private boolean hasCanceled;
    private BaseTextView tvRedPacket;
    private BaseTextView tvCoin;
    private Handler mainHandler;
    /**
     * Only one listener is kept; each addAnimatorListener call replaces it.
     */
    private Animator.AnimatorListener listener;

    public GainCoinAnimationView(Context context) {
        super(context, null, 0);
        init();
    }

    public GainCoinAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public GainCoinAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Bound to the looper of the thread that builds the view, which then runs the delayed end
        // callback.
        mainHandler = new Handler();
        initView();
    }

    private void initView() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(getResources().getColor(R.color.black_tran_40));
        inflate(getContext(), R.layout.view_gain_coin_animation, this);
        tvRedPacket = findViewById(R.id.tv_gain_coin_animation_red_packet);
        tvCoin = findViewById(R.id.tv_gain_coin_animation_coin);
        tvCoinAdd = findViewById(R.id.tv_gain_coin_animation_coin_add);
        // Returning false from the animation view lets touches pass on to whatever lies beneath
        // it.
        lottieAnimationView = new LottieAnimationView(getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);
                return false;
            }
        };
        // Added after the inflated layout, so it is the last child and draws above the text views.
        addView(lottieAnimationView);
        lottieAnimationView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottieAnimationView.setImageAssetsFolder("lottie_img");
        lottieAnimationView.addAnimatorListener(this);
        // Icons are 34dp square and get explicit bounds because setCompoundDrawables uses the
        // drawable's bounds as they are.
        int size = CommonUtils.dpToPx(getContext(), 34);
        Drawable drawableCoin = getResources().getDrawable(R.drawable.icon_goldcoin);
        drawableCoin.setBounds(0, 0, size, size);
        tvCoin.setCompoundDrawables(drawableCoin, null, null, null);
        tvCoin.setCompoundDrawablePadding(0);

        Drawable drawableRP = getResources().getDrawable(R.drawable.icon_redpacket);
        drawableRP.setBounds(0, 0, size, size);
        tvRedPacket.setCompoundDrawables(drawableRP, null, null, null);
        tvRedPacket.setCompoundDrawablePadding(0);
        // On screens 1280 px tall or less, margins shrink to 30dp; the coin-add text gets a
        // negative top margin of the same size, which pulls it upward, and half that on the right.
        if (SystemUtils.getRealScreenHeight(getContext()) <= 1280) {
            int marginSmall = CommonUtils.dpToPx(getContext(), 30);
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) tvCoin.getLayoutParams();
            params.setMargins(marginSmall, marginSmall, marginSmall, marginSmall);
            tvCoin.setLayoutParams(params);
            params = (MarginLayoutParams) tvRedPacket.getLayoutParams();
            params.setMargins(marginSmall, marginSmall, marginSmall, marginSmall);
            tvRedPacket.setLayoutParams(params);
            params = (MarginLayoutParams) tvCoinAdd.getLayoutParams();
            params.setMargins(marginSmall, -marginSmall, marginSmall / 2, marginSmall);
            tvCoinAdd.setLayoutParams(params);
        }
    }

    /**
     * Does nothing if the Lottie view is missing; otherwise it replaces the stored listener.
     */
    public void addAnimatorListener(Animator.AnimatorListener l) {
        if (lottieAnimationView == null) {
            return;
        }
        listener = l;
    }

    public void cancelAnimationAndHide() {
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.cancelAnimation();
        GainCoinAnimationView.this.setVisibility(View.GONE);
    }

    /**
     * Unlike cancelAnimationAndHide, this keeps the view visible, so the refresh path can replay
     * it at once.
     */
    public void cancelLottieAnimation() {
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.clearAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: the animation ends at time t, and at t+1000 ms the listener gets the end unless
        // onAnimationStart ran in between and set hasCanceled.
        hasCanceled = false;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasCanceled) {
                    listener.onAnimationEnd(animation);
                }
            }
        }, DURATION_FOR_SHOW_COIN_ADD);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        listener.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        hasCanceled = true;
        listener.onAnimationStart(animation);
    }

    /**
     * Returns false so this layout never consumes touches; whether they reach views underneath is
     * decided by its parent, as in the dialog fragment.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }

    public void playAnimationAndShow() {
        if (lottieAnimationView == null) {
            return;
        }
        // Plays first, then becomes visible, undoing any GONE left by cancelAnimationAndHide.
        lottieAnimationView.playAnimation();
        GainCoinAnimationView.this.setVisibility(View.VISIBLE);
    }

    public void setAddCoinNum(long num) {
        if (tvCoinAdd != null) {
            // Fills the pluse_coin_num string resource with the count.
            tvCoinAdd.setText(String.format(getContext().getString(R.string.pluse_coin_num), num));
        }

    }

    public void setAnimationByType(String type) {
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setAnimation(type);
    }

    public void setCoinText(String coin) {
        if (tvCoin == null) {
            return;
        }
        tvCoin.setText(coin);
    }

    public void setMoneyText(String money) {
        if (tvRedPacket == null) {
            return;
        }
        tvRedPacket.setText(money);
    }
}
