/*
 * Centered circular spinner for use as a list header or overlay. A CircleImageView with a light
 * gray background carries a CircularProgressDrawable. The view starts hidden; show makes it
 * visible and runs the animation, and hide stops it and collapses it again.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.chat.components.commonview.myswiperefresh.view.CircleImageView;
import android.support.v4.widget.CircularProgressDrawable;

public class MDGlobalLoadingView extends FrameLayout implements LoadingViewMarker {

    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the passed context here.
     */
    private CircleImageView circleImageView = new CircleImageView(getContext(), 0xFFFAFAFA, 20);
    private CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getContext());

    public MDGlobalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDGlobalLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        progressDrawable.setBackgroundColor(0xFFFAFAFA);
        circleImageView.setImageDrawable(progressDrawable);
        circleImageView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        circleImageView.setLayoutParams(layoutParams);
        addView(circleImageView);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    public void show(float scaleSrc, float scaleDest) {
    	circleImageView.setVisibility(View.VISIBLE);
        circleImageView.getBackground().setAlpha(255);
        progressDrawable.setAlpha(255);

        // Scale goes back to 1 because hide leaves the circle scaled to 0; without this, a spinner
        // shown after a hide would stay invisible.
        ViewCompat.setScaleX(circleImageView, 1);
        ViewCompat.setScaleY(circleImageView, 1);

        progressDrawable.setArrowScale(1.0f);
        progressDrawable.start();
    }

    public void hide() {
        circleImageView.clearAnimation();
        progressDrawable.stop();
        circleImageView.setVisibility(View.GONE);
        // Alpha is reset to full on hide too, so the next show starts from an opaque state.
        circleImageView.getBackground().setAlpha(255);
        progressDrawable.setAlpha(255);

        ViewCompat.setScaleX(circleImageView, 0);
        ViewCompat.setScaleY(circleImageView, 0);
        ViewCompat.setAlpha(circleImageView, 1);
    }
}
