/*
 * Money-tree themed loading overlay. Like the default one, it fills a FrameLayout parent with the
 * page background and a looping Lottie animation, but it shows one of six tip strings picked at
 * random each time it is built. Screens can show or hide the back icon and give it a retry
 * listener.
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

import java.util.Random;

public class MoneyTreeLoading extends BaseGameLoadingView
{
    protected ImageView backIcon;
    protected LottieAnimationView loadingAnimation;
    protected TextView loadingText;

    public MoneyTreeLoading(Context context, AttributeSet attrs)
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

    public MoneyTreeLoading(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // This layout must provide iv_back, lottie_game_loading and tv_loading, which are used
        // below without null checks.
        inflate(getContext(), R.layout.game_view_money_tree_loading, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackground(getResources().getDrawable(R.drawable.common_page_bg));
        // Clickable, so the overlay absorbs touches aimed at the game beneath it.
        setClickable(true);

        backIcon = findViewById(R.id.iv_back);
        loadingAnimation = findViewById(R.id.lottie_game_loading);
        loadingText = findViewById(R.id.tv_loading);

        String[] loadingTexts = new String[]{
                context.getString(R.string.game_money_tree_loading_1),
                context.getString(R.string.game_money_tree_loading_2),
                context.getString(R.string.game_money_tree_loading_3), context.getString(R.string.game_money_tree_loading_4),
                context.getString(R.string.game_money_tree_loading_5), context.getString(R.string.game_money_tree_loading_6),
        };

        // nextInt(100) yields 0–99, and the modulo maps that to an index from 0 to 5; for example,
        // 47 % 6 = 5. Indexes 0–3 each get 17 of the 100 values and indexes 4–5 get 16, because
        // 100 = 16 × 6 + 4.
        int i = new Random().nextInt(100) % loadingTexts.length;

        loadingText.setText(loadingTexts[i]);

        // This animation reads its bitmaps from the lottie_img asset folder, unlike the default
        // loading view.
        loadingAnimation.setImageAssetsFolder("lottie_img");
        loadingAnimation.setAnimation("lottie/game_money_tree_loading.json");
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
            backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRetryListener(final AvoidFastDoubleClickViewOnClickListener clickListener)
    {
        backIcon.setOnClickListener(clickListener);
    }
}
