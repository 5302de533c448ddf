/*
 * Shows a full-screen coin-reward animation as a fragment over the activity's content, and removes
 * it when the animation finishes. showDialog either adds a new fragment, carrying the coin count,
 * texts and animation type in its arguments, or, when one with TAG already exists, pushes the new
 * data into its view and replays. initViews copies the arguments into GainCoinAnimationView and
 * onResume starts playback. The view's delayed end callback reaches onAnimationEnd here, which
 * notifies the caller's listener and then removes the fragment. The touch-through flag is read on
 * every touch, so changing it takes effect while the animation runs.
 */
package com.aldalin.sixgame.core.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aldalin.sixgame.core.R;

/**
 * 获得金币fragment动画弹窗
 */
public class GainCoinAnimationDialogFragment extends BaseFragment implements Animator.AnimatorListener {
    /**
     * Callback for the caller, run when this fragment hears that the animation has ended, just
     * before it removes itself.
     */
    public interface CoinAnimationListener {
        public void onAnimationEnd();
    }

    public static final String TAG = "GainCoinAnimationDialogFragment";
    public static final int TYPE_ANIMATION_LOW = 1;
    public static final int TYPE_ANIMATION_MIDDLE = 2;
    public static final int TYPE_ANIMATION_HIGH = 3;
    private static final String NUM_COIN_ADD = "addCoinNum";
    private static final String TYPE_ANIMATION = "animationType";
    private static final String TEXT_COIN = "textCoin";
    private static final String TEXT_MONEY = "textMoney";

    GainCoinAnimationView gainCoinAnimationView;
    RelativeLayout rootView;

    private BaseFragmentActivity baseFragmentActivity;
    /**
     * When true, the root view declines touches so they fall through to the content below the
     * overlay; the default of false blocks them.
     */
    private boolean isCanDispatchTouchEvent = false;
    private CoinAnimationListener coinAnimationListener;

    /**
     * 默认弹窗不可点击穿透
     */
    public static void showDialog(BaseFragmentActivity baseFragmentActivity,
                                  long addCoinNum, String textCoin, String textMoney, int type, CoinAnimationListener listener) {
        showDialog(baseFragmentActivity, addCoinNum, textCoin, textMoney, type, listener, false);
    }

    /**
     * 弹窗 动画弹窗
     *
     * @param isCanDispatchTouchEvent 动画过程中是否可以穿透到下层进行点击操作
     */
    public static void showDialog(BaseFragmentActivity baseFragmentActivity, long addCoinNum,
                                  String textCoin, String textMoney, int type, CoinAnimationListener listener, boolean isCanDispatchTouchEvent) {
        // The lookup by the fixed TAG means repeated calls through this method reuse one overlay
        // instead of stacking another.
        GainCoinAnimationDialogFragment gainCoinAnimationDialogFragment =
                (GainCoinAnimationDialogFragment) baseFragmentActivity.findFragmentByTag(TAG);
        if (gainCoinAnimationDialogFragment == null) {
            //弹窗不存在 生成弹窗
            gainCoinAnimationDialogFragment = new GainCoinAnimationDialogFragment();
            gainCoinAnimationDialogFragment.setCoinAnimationListener(listener);
            gainCoinAnimationDialogFragment.setCanDispatchTouchEvent(isCanDispatchTouchEvent);
            gainCoinAnimationDialogFragment.setBaseFragmentActivity(baseFragmentActivity);
            Bundle bundle = new Bundle();
            // The values travel in the arguments bundle and are applied later in initViews, once
            // the view exists.
            bundle.putLong(NUM_COIN_ADD, addCoinNum);
            bundle.putInt(TYPE_ANIMATION, type);
            bundle.putString(TEXT_COIN, textCoin);
            bundle.putString(TEXT_MONEY, textMoney);
            gainCoinAnimationDialogFragment.setArguments(bundle);
            // Added to android.R.id.content so the overlay covers the whole activity content.
            baseFragmentActivity.addFragment(gainCoinAnimationDialogFragment, android.R.id.content, TAG, true);
        } else {
            //弹窗已经存在 改变数据重新播放动画
            gainCoinAnimationDialogFragment.refreshDataAndReStartAnimation(addCoinNum, textCoin, textMoney, type);
            // Only the data, animation and touch flag change here; the listener passed to this
            // call is not applied, so the earlier listener stays in place.
            gainCoinAnimationDialogFragment.setCanDispatchTouchEvent(isCanDispatchTouchEvent);
        }
    }

    @Override
    public View createLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning true consumes the touch so nothing underneath gets it; returning false lets
        // the content container pass it on to the views below.
        rootView = new RelativeLayout(getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);
                return !isCanDispatchTouchEvent;
            }
        };
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The inflated layout must contain the GainCoinAnimationView looked up next; initViews,
        // onResume and the refresh path all use it.
        inflater.inflate(R.layout.fragment_dialog_gain_coin, rootView, true);
        gainCoinAnimationView = (GainCoinAnimationView) rootView.findViewById(R.id.view_gain_coin_animation_coin);
        return rootView;
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        return baseFragmentActivity;
    }

    public boolean getCanDispatchTouchEvent() {
        return isCanDispatchTouchEvent;
    }

    @Override
    public void initViews() {
        // Reads back what showDialog stored; getArguments is non-null for fragments created
        // through showDialog.
        Bundle bundle = getArguments();
        long addCoinNum = bundle.getLong(NUM_COIN_ADD);
        int type = bundle.getInt(TYPE_ANIMATION);
        String textCoin = bundle.getString(TEXT_COIN);
        String textMoney = bundle.getString(TEXT_MONEY);
        gainCoinAnimationView.setAddCoinNum(addCoinNum);
        // Registers this fragment as the view's one forwarded listener, which is how
        // onAnimationEnd below is reached.
        gainCoinAnimationView.addAnimatorListener(this);
        gainCoinAnimationView.setCoinText(textCoin);
        gainCoinAnimationView.setMoneyText(textMoney);
        // Maps the public int type to the view's Lottie asset path, for example type 2 loads the
        // middle asset; any other value sets no asset in this call.
        switch (type) {
            case TYPE_ANIMATION_LOW:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_LOW);
                break;
            case TYPE_ANIMATION_MIDDLE:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_MIDDLE);
                break;
            case TYPE_ANIMATION_HIGH:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_HIGH);
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The caller is told first, then the fragment removes itself.
        if (coinAnimationListener != null) {
            coinAnimationListener.onAnimationEnd();
        }
        // A null fragment manager means the fragment is no longer attached, so removal is skipped.
        if (getFragmentManager() != null) {
            // Falls back to the host activity when none was given through setBaseFragmentActivity.
            BaseFragmentActivity activity = baseFragmentActivity != null
                    ? baseFragmentActivity : (BaseFragmentActivity) getActivity();
            activity.removeFragment(TAG);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls playAnimationAndShow again, so coming back to the screen starts
        // playback anew.
        gainCoinAnimationView.playAnimationAndShow();
    }

    /**
     * 刷新数据，重新开始动画
     */
    public void refreshDataAndReStartAnimation(long addCoinNum, String textCoin, String textMoney, int type) {
        // Before the view is created there is nothing to refresh, and the new values are dropped.
        if (gainCoinAnimationView == null) {
            return;
        }
        // Stops the current run before swapping data and asset, then replays; the new start also
        // suppresses a pending end from the earlier run through the view's hasCanceled flag.
        gainCoinAnimationView.cancelLottieAnimation();
        gainCoinAnimationView.setAddCoinNum(addCoinNum);
        gainCoinAnimationView.setCoinText(textCoin);
        gainCoinAnimationView.setMoneyText(textMoney);
        switch (type) {
            case TYPE_ANIMATION_LOW:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_LOW);
                break;
            case TYPE_ANIMATION_MIDDLE:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_MIDDLE);
                break;
            case TYPE_ANIMATION_HIGH:
                gainCoinAnimationView.setAnimationByType(GainCoinAnimationView.TYPE_ANIMATION_HIGH);
            default:
                break;
        }
        gainCoinAnimationView.playAnimationAndShow();
    }

    public void setBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity) {
        this.baseFragmentActivity = baseFragmentActivity;
    }

    public void setCanDispatchTouchEvent(boolean canDispatchTouchEvent) {
        isCanDispatchTouchEvent = canDispatchTouchEvent;
    }

    public void setCoinAnimationListener(CoinAnimationListener coinAnimationListener) {
        this.coinAnimationListener = coinAnimationListener;
    }
}
