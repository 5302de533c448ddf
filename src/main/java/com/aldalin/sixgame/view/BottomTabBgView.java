/*
 * Draws a vertical-gradient oval behind the bottom tabs and a sliding colored highlight that marks
 * the selected tab. animateToTab picks a target x offset and color for each tab index, then runs a
 * position animator and a color animator together. BgOffsetListener and BgColorListener write
 * their values back into offsetX and currentColor, and onDraw paints the highlight at offsetX in
 * currentColor. SRC_ATOP compositing clips the highlight to the base oval. Tab positions come from
 * the screen width, not from the view's own width.
 */
package com.aldalin.sixgame.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.chat.components.appbiz.ScreenCompat;
import app.context.AppContext;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.R;

public class BottomTabBgView extends View {

    private Paint paint;

    private LinearGradient gradient;
    private RectF ovalRect;
    private RectF highlightRect;

    private Xfermode xfermode;
    /**
     * Index last passed to animateToTab; -1 means none yet, so the first animation starts at its
     * own target.
     */
    private int selectedTab = -1;
    /**
     * Resolved once at class load through the app-wide context, so that context must exist before
     * this class is first used; the same holds for the dp sizes below.
     */
    private static final int GREEN = AppContext.getContext().getResources().getColor(R.color.color_71F44A);
    private static final int YELLOW = AppContext.getContext().getResources().getColor(R.color.color_FFDE24);
    private static final int BLUE = AppContext.getContext().getResources().getColor(R.color.color_00DBFF);
    private static final int indicatorWidth = CommonUtils
            .dpToPx(AppContext.getContext(), 131);
    private static final int indicatorInset = CommonUtils
            .dpToPx(AppContext.getContext(), 6);
    /**
     * This offset and the two below are the overshoots of the settling wobble in animateToTab.
     */
    private static final int smallOffset = CommonUtils
            .dpToPx(AppContext.getContext(), 3);
    private static final int tinyOffset = CommonUtils
            .dpToPx(AppContext.getContext(), 1);
    private static final int hairlineOffset = CommonUtils
            .dpToPx(AppContext.getContext(), 0.5F);
    private static final int bgHeight = CommonUtils
            .dpToPx(AppContext.getContext(), 65);

    /**
     * Off-screen sentinel: onDraw skips the highlight while offsetX is still -100000, so nothing
     * shows before the first animation.
     */
    float offsetX = -100000;
    int currentColor = 0;
    private ArgbEvaluator colorEvaluator;
    /**
     * Kept so that a new tab switch can cancel the one still running.
     */
    private AnimatorSet currentAnimSet;

    public BottomTabBgView(Context context) {
        super(context);
        init(context);
    }

    public BottomTabBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public BottomTabBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @MainThread
    public void animateToTab(int index) {
        // Repeated calls with the current index do nothing, so callers may call this on every
        // selection event.
        if (selectedTab != index) {
            if (selectedTab != index) {
                float end;
                int c;
                // Tab 0 ends indicatorInset past the left edge, tab 1 is centered and tab 2 ends
                // indicatorInset past the right edge; with a 1080 px screen and a 393 px
                // indicator, tab 1 ends at (1080 - 393) / 2 = 343 by integer division.
                if (index == 0) {
                    end = -indicatorInset;
                    c = GREEN;
                } else if (1 == index) {
                    end = (ScreenCompat.getScreenWidth() - indicatorWidth) / 2;
                    c = YELLOW;
                } else if (2 == index) {
                    end = ScreenCompat.getScreenWidth() - indicatorWidth
                            + indicatorInset;
                    c = BLUE;
                } else {
                    // unknown tab: no animation, but the index is still remembered
                    selectedTab = index;
                    return;
                }
                float start;
                int c0;
                // Start from where the previous tab's highlight rests, using the same positions
                // and colors as the targets above.
                if (selectedTab == 0) {
                    start = -indicatorInset;
                    c0 = GREEN;
                } else if (1 == selectedTab) {
                    start = (ScreenCompat.getScreenWidth() - indicatorWidth) / 2;
                    c0 = YELLOW;
                } else if (2 == selectedTab) {
                    c0 = BLUE;
                    start = ScreenCompat.getScreenWidth() - indicatorWidth
                            + indicatorInset;
                } else {
                    // With no known previous tab (the first call, or an unknown index before), the
                    // highlight starts at its target in the target color, so it appears in place
                    // and only wobbles.
                    start = end;
                    c0 = c;
                }
                // Cancelling stops the old animators, so two sets never write offsetX and
                // currentColor at the same time.
                if (currentAnimSet != null) {
                    currentAnimSet.cancel();
                }
                AnimatorSet animSet = new AnimatorSet();
                currentAnimSet = animSet;
                // Keyframes overshoot and settle: 3 dp past the target, 1 dp short, 0.5 dp over,
                // then 1 px short (a plain 1, not dp), then exactly on target, spread over the
                // decelerating 1666 ms.
                final ValueAnimator anim = ValueAnimator.ofFloat(start, end + smallOffset, end - tinyOffset, end + hairlineOffset, end - 1, end);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(1666);
                anim.addUpdateListener(new BgOffsetListener(this));

                // ArgbEvaluator blends each channel separately, and the color reaches the new
                // tab's color after 333 ms while the position is still moving.
                ValueAnimator colorAnim = ValueAnimator.ofInt(c0, c);
                colorAnim.setDuration(333);
                colorAnim.setEvaluator(colorEvaluator);
                colorAnim.addUpdateListener(new BgColorListener(this));
                animSet.playTogether(anim, colorAnim);
                animSet.start();
            }
            // Stored only after the animators are built, because the start position above is
            // derived from the old value.
            selectedTab = index;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set again on every draw because the highlight branch clears it; while a shader is set,
        // it overrides the paint color.
        paint.setShader(gradient);
        canvas.drawOval(ovalRect, paint);

        // Draw the highlight only after an animation has set offsetX, and only while its left edge
        // is not past the right edge of the screen.
        if (offsetX > -100000 && offsetX <= ScreenCompat.getScreenWidth()) {
            // SRC_ATOP keeps only the part of the highlight that lands on pixels the base oval
            // just painted, so the highlight takes the oval's shape.
            paint.setXfermode(xfermode);
            paint.setShader(null);

            // highlightRect starts at x 0, so this translation places it at the animated offset.
            canvas.translate(offsetX, 0);
            paint.setColor(currentColor);
            canvas.drawOval(highlightRect, paint);
            // Reset so that the next frame draws the base oval with normal compositing.
            paint.setXfermode(null);
        }
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // The software layer gives the view its own buffer, so SRC_ATOP composites against this
        // view's oval rather than whatever lies behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        colorEvaluator = new ArgbEvaluator();
        float top = 0;
        float left = 0;
        float height = bgHeight;
        // The gradient runs from y 0 to bgHeight (65 dp); CLAMP repeats the end color over the
        // remaining 25 dp of the 90 dp oval.
        gradient = new LinearGradient(left,
                top,
                0,
                height,
                getContext().getResources().getColor(R.color.color_EE6FF2),
                getContext().getResources().getColor(R.color.color_FF85A7), Shader.TileMode.CLAMP);


        // Half the amount by which 645 dp exceeds the screen width, so the oval is 645 dp wide and
        // centered; at density 3 on a 1080 px screen, (1935 - 1080) / 2 = 427 px spill past each
        // edge, and on a screen wider than 645 dp this goes negative.
        int ovalInsetX = (CommonUtils
                .dpToPx(context, 645) - ScreenCompat.getScreenWidth()) / 2;
        ovalRect = new RectF(-ovalInsetX, 0, ScreenCompat.getScreenWidth() + ovalInsetX,
                CommonUtils.dpToPx(context, 90));

        // A tall oval, indicatorWidth wide, reaching 103 dp above the top and 72 dp below
        // bgHeight; only the band overlapping the base oval survives SRC_ATOP.
        highlightRect = new RectF(0, -CommonUtils
                .dpToPx(context, 103), indicatorWidth, bgHeight + CommonUtils.dpToPx(context, 72));

    }

}
