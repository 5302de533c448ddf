/*
 * Default loading overlay for a game. On construction it inflates its layout to fill a FrameLayout
 * parent, takes the common page background, and starts a looping Lottie animation above a status
 * text. Screens can show or hide the back icon and give it a retry listener.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import com.aldalin.sixgame.R;

public class GameLoadingView extends BaseGameLoadingView
{
    protected ImageView backIcon;
    protected LottieAnimationView loadingAnimation;
    protected TextView loadingText;

    public GameLoadingView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void startAnimation()
    {
        if (loadingAnimation != null)
        {
            loadingAnimation.cancelAnimation();
        }
    }

    @Override
    public TextView getLoadingText()
    {
        return loadingText;
    }

    public GameLoadingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // The layout must contain iv_back, lottie_game_loading and tv_loading; the fields are
        // looked up right after inflating and used without null checks.
        inflate(getContext(), R.layout.game_view_game_loading, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackground(getResources().getDrawable(R.drawable.common_page_bg));
        // Clickable, so touches on the overlay are consumed here instead of reaching the views
        // underneath.
        setClickable(true);

        backIcon = findViewById(R.id.iv_back);
        loadingAnimation = findViewById(R.id.lottie_game_loading);
        loadingText = findViewById(R.id.tv_loading);
        // The animation's bitmaps load from the lottie/images asset folder, and loop(true) keeps
        // the animation repeating until it is cancelled.
        loadingAnimation.setImageAssetsFolder("lottie/images");
        loadingAnimation.setAnimation("lottie/loading_game.json");
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();

    }

    @Override
    public void setIconVisible(boolean enable)
    {
        if (enable)
        {
            backIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
            backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRetryListener(final AvoidFastDoubleClickViewOnClickListener clickListener)
    {
        backIcon.setOnClickListener(clickListener);
    }
}
