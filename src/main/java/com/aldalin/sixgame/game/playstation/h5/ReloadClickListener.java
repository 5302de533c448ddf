package com.aldalin.sixgame.game.playstation.h5;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

/**
 * Back button on the loading view: asks the game activity to quit, as the Cocos one does.
 */
class ReloadClickListener extends AvoidFastDoubleClickViewOnClickListener
{
    private final H5GameX5WebViewActivity activity;

    ReloadClickListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View view)
    {
        this.activity.onQuitRequested();
    }
}
