/*
 * A draggable floating widget that plays a looping Lottie animation and can show a money amount.
 * On each move past the touch slop, onTouchEvent centres the view under the finger, clamped
 * vertically, and stores the new bounds in left/top/right/bottom. On release it snaps the view to
 * the nearest horizontal edge. onLayout reuses those stored bounds, so a parent relayout does not
 * throw the widget back to its XML position. A tap that never became a drag is reported to the
 * listener stored by setOnClickListener.
 */
package com.aldalin.sixgame.task.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.context.AppContext;
import app.log.Logger;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;

public class FloatGiftView extends FrameLayout {

    private LottieAnimationView lottieView;
    private BaseTextView moneyText;
    private float viewWidth;//布局的宽度
    private float viewHeight;//布局的高度
    private float rawX;//当前X坐标
    private float rawY;//当前Y坐标
    private float downX;//按下时的X坐标
    private float downY;//按下时的Y坐标
    /**
     * -1 means no limit has been set; the vertical clamping in onTouchEvent checks this value
     * before it applies.
     */
    private int topLimit = -1;//浮动框上边界
    private int bottomLimit = -1;//浮动框下边界
    /**
     * These four bounds are first captured in the first layout pass and then rewritten by every
     * drag. onLayout keeps restoring them.
     */
    private int left;//浮动框左边界
    private int top;//浮动框上边界
    private int right;//浮动框右边界
    private int bottom;//浮动框下边界

    /**
     * 点击回调
     */
    private OnClickListener clickListener;
    /**
     * 控件第一次布局
     */
    private boolean firstLayout = true;
    private boolean dragging = false;

    /**
     * The slop is read once, when the class loads, from the application context.
     */
    private static final int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();

    public FloatGiftView(Context context) {
        this(context, null);
    }

    public FloatGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the two findViewById lookups below find
        // its children.
        inflate(getContext(), R.layout.task_float_gift_view, this);
        lottieView = (LottieAnimationView) findViewById(R.id.lav_task_float_gift);
        moneyText = (BaseTextView) findViewById(R.id.tv_money_task_float_gift);
        moneyText.setVisibility(GONE);
        lottieView.setImageAssetsFolder("lottie_img");
        lottieView.setAnimation("lottie/task_money_tree.json");
        lottieView.loop(true);
        lottieView.playAnimation();
    }

    /**
     * Zero or negative amounts hide the text. Positive amounts are formatted by ApiUtils, cut to
     * their first four characters and followed by the money unit string.
     */
    public void showAmount(long amount) {
        if (amount <= 0) {
            moneyText.setVisibility(GONE);
        } else {
            moneyText.setVisibility(VISIBLE);
            String currencyAmount = ApiUtils.formatFenToYuan(amount);
            Spannable spannable = new SpannableString(currencyAmount.substring(0, 4) +
                    AppContext.getContext().getResources().getString(R.string.money_unit));
            // Only the last character, the end of the unit string, is set to an absolute size of
            // 20 pixels.
            spannable.setSpan(new AbsoluteSizeSpan(20), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyText.setText(spannable);
        }
    }

    /**
     * 设置浮动框上边界
     *
     * @param topLimit
     */
    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }

    /**
     * 设置浮动框下边界
     *
     * @param bottomLimit
     */
    public void setBottomLimit(int bottomLimit) {
        this.bottomLimit = bottomLimit;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first pass lays out normally, records the bounds and uses the bottom edge b as the
        // default bottom limit.
        if (firstLayout) {
            firstLayout = false;
            super.onLayout(changed, l, t, r, b);
            setBottomLimit(b);
            this.left = l;
            this.top = t;
            this.right = r;
            this.bottom = b;
            return;
        }
        //如果坐标发生改变了，则调用上次偏移后的坐标
        if (this.left == l && this.top == t && this.right == r && this.bottom == b) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            // Calling layout with the stored bounds starts another pass. That pass receives
            // matching bounds and so takes the branch above.
            layout(this.left, this.top, this.right, this.bottom);
        }
    }

    /**
     * 浮动框跟随触摸事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored. Clicks come only from the tap test below, because
        // setOnClickListener keeps the listener away from View.
        super.onTouchEvent(event);
        // A disabled view still consumes every event but neither moves nor clicks.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Size and start point are captured on press. Later steps centre and clamp the
                // view using half of this width and height.
                viewWidth = getWidth();
                viewHeight = getHeight();
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop on both axes are consumed and do not start a drag.
                if (Math.abs(downX - event.getRawX()) < touchSlop && Math.abs(downY - event.getRawY()) < touchSlop) {
                    return true;
                }
                dragging = true;
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Clamping keeps the centre at least half a height inside the limits. For example,
                // with topLimit 100, a height of 200 and a finger at y 150, the centre becomes 200
                // and the top becomes 100.
                if (topLimit != -1 && rawY < topLimit + viewHeight / 2) {
                    rawY = topLimit + viewHeight / 2;
                }
                if (topLimit != -1 && rawY > bottomLimit - viewHeight / 2) {
                    rawY = bottomLimit - viewHeight / 2;
                }
                // The raw screen coordinates become bounds centred on the finger. For example, a
                // 200 by 200 view at (500, 600) gets the bounds 400, 500, 600, 700.
                left = (int) (rawX - viewWidth / 2);
                top = (int) (rawY - viewHeight / 2);
                right = (int) (rawX + viewWidth / 2);
                bottom = (int) (rawY + viewHeight / 2);
                layout(left, top, right, bottom);
                break;

            case MotionEvent.ACTION_UP:
                rawX = event.getRawX();
                rawY = event.getRawY();
                Logger.logDebug("FloatGiftView", "action_up lastX:" + downX);
                Logger.logDebug("FloatGiftView", "action_up lastY:" + (downY));
                Logger.logDebug("FloatGiftView", "action_up currX:" + rawX);
                Logger.logDebug("FloatGiftView", "action_up currY:" + rawY);
                // When no drag started, a click fires only if the finger was released within half
                // a width and half a height of the press point. Either way the event is consumed.
                if (!dragging) {
                    if (Math.abs(downX - rawX) < viewWidth / 2 && Math.abs(downY - rawY) < viewHeight / 2) {
                        if (clickListener != null) {
                            Logger.logDebug("FloatGiftView", "clickListener.onClick");
                            clickListener.onClick(this);
                        }
                    }
                    return true;
                }
                dragging = false;
                // The same vertical clamp is applied again to the release point before the final
                // placement.
                if (topLimit != -1 && rawY - viewHeight / 2 < topLimit) {
                    rawY = viewHeight / 2 + topLimit;
                }
                if (topLimit != -1 && rawY + viewHeight / 2 > bottomLimit) {
                    rawY = bottomLimit - viewHeight / 2;
                }
                float parentWidth = ((View) getParent()).getWidth();
                // The view snaps to whichever half of the parent the finger is in. For example,
                // with a parent width of 1080, a view width of 200 and a finger at x 700, the
                // finger is past 540, so the centre becomes 980 and the view spans 880 to 1080.
                if (parentWidth / 2f > rawX) {
                    rawX = viewWidth / 2;
                } else {
                    rawX = parentWidth - viewWidth / 2;
                }
                left = (int) (rawX - viewWidth / 2);
                top = (int) (rawY - viewHeight / 2);
                right = (int) (rawX + viewWidth / 2);
                bottom = (int) (rawY + viewHeight / 2);
                layout(left, top, right, bottom);
                break;
        }
        return true;
    }


    /**
     * 设置点击回调
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
