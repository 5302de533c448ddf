/*
 * Completes hiding the volume panel once its slide-out animation ends. When the bar sits at zero,
 * it logs GAME_VOICE_SETTING with value 0, then calls the panel's callback and clears it.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.chat.components.statistics.StatisticsFacade;

import java.util.HashMap;
import java.util.Map;

class VolumeHideListener extends AnimatorListenerAdapter
{

    private final VolumeHideRunnable view;

    VolumeHideListener(VolumeHideRunnable view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (view.view.callback != null)
        {
            if (view.view.seekBar.getProgress() == 0)
            {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("value", 0);
                StatisticsFacade.logEvent("GAME_VOICE_SETTING", params);
            }
            view.view.callback.onHide();
            // With the callback cleared, a later animation end does nothing until show() supplies
            // a new callback.
            view.view.callback = null;
        }
    }
}
