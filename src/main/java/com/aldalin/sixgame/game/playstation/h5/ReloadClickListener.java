package com.aldalin.sixgame.game.playstation.h5;

import android.view.View;

import com.game.base.app.view.click.BaseClickListener;

/**
 * Click handler that asks the game activity to reload its page.
 */
class ReloadClickListener extends BaseClickListener
{
    private final H5GameX5WebViewActivity activity;

    ReloadClickListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view)
    {
        this.activity.reloadPage();
    }
}
