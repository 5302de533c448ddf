package com.kwai.chat.components.appbiz.click;

import android.view.View;

/**
 * A click listener that drops a tap coming too soon after the previous accepted one
 * (FastDoubleClickJudgeManager) and hands every other tap to onAvoidFastDoubleClick.
 */
public abstract class AvoidFastDoubleClickViewOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!FastDoubleClickJudgeManager.isFastDoubleClick()) {
            onAvoidFastDoubleClick(v);
        }
    }

    public abstract void onAvoidFastDoubleClick(View v);
}
