/*
 * Runs once, on the target's first pre-draw after it is registered. It places the view one
 * measured height below its laid-out spot and animates back with an OvershootInterpolator using
 * the given tension and duration. Before starting, it probes the animator to find the overshoot in
 * pixels and grows paddingView by that amount. It then shifts every frame by the same offset and
 * gives that offset to PaddingRestoreListener, which takes it back at the end.
 */
package pay.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

// Slides the target in from below with an overshoot; the padding view grows by the overshoot distance.
final class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {
    final View target;
    final float overshoot;
    final int duration;
    final View paddingView;
    final boolean restorePadding;

    PreDrawAnimator(View target, float overshoot, int duration, View paddingView, boolean restorePadding) {
        this.target = target;
        this.overshoot = overshoot;
        this.duration = duration;
        this.paddingView = paddingView;
        this.restorePadding = restorePadding;
    }

    private static void applyTranslation(View view, int offset, ValueAnimator animator) {
        view.setTranslationY(((Float) animator.getAnimatedValue()).floatValue() + (float) offset);
    }

    @Override
    public boolean onPreDraw() {
        float measuredHeight = (float) this.target.getMeasuredHeight();
        float overshoot = this.overshoot;
        this.target.setTranslationY(measuredHeight);
        ValueAnimator animator = ValueAnimator.ofFloat(measuredHeight, 0f);
        animator.setInterpolator(new OvershootInterpolator(this.overshoot));
        animator.setDuration((long) this.duration);
        // Seek to the point of maximum overshoot to measure how far the view travels past its end position.
        float ratio = (-2f * overshoot / (3f * (overshoot + 1f))) + 1f;
        animator.setCurrentPlayTime((long) (((float) this.duration) * ratio));
        // At the peak the value is below zero. For example, height 300 with tension 2 gives about
        // -39.5, so the offset is 40 pixels.
        int offset = Math.round(0f - ((Float) animator.getAnimatedValue()).floatValue());
        ViewGroup.LayoutParams layoutParams = this.paddingView.getLayoutParams();
        layoutParams.height += offset;
        this.paddingView.setPadding(this.paddingView.getPaddingLeft(), this.paddingView.getPaddingTop(),
                this.paddingView.getPaddingRight(), this.paddingView.getPaddingBottom() + offset);
        // Seeks back to the start before the listeners are added, so the probe seek reaches
        // neither of them.
        animator.setCurrentPlayTime(0L);
        View target = this.target;
        // Each frame adds the offset. The view starts at height plus offset, sits near zero at the
        // peak, and ends at the offset inside the grown padding.
        animator.addUpdateListener(anim -> applyTranslation(target, offset, anim));
        animator.addListener(new PaddingRestoreListener(this, offset));
        animator.start();
        // Removing itself stops this from running on later frames. Returning false skips the
        // current draw, so the first frame shown is already placed by the animation.
        this.target.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
