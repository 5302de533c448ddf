package com.aldalin.sixgame.core.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A screen shown as a sheet at the bottom over a dimmed backdrop; tapping the backdrop closes it.
 */
public class BottomThemeDialogActivity extends BaseActivity {

    protected void setDialogContentView(int layoutResId) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> finish());
        View content = LayoutInflater.from(this).inflate(layoutResId, root, false);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }
}
