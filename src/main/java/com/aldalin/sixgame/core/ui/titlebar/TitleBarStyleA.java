/*
 * Title bar that inflates the title_bar_style_a layout into itself and exposes the left icon and
 * title views, so callers can set their click handling and text.
 */
package com.aldalin.sixgame.core.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalin.sixgame.R;

public class TitleBarStyleA extends RelativeLayout {

    protected ImageView leftIcon;
    protected TextView titleView;

    public TitleBarStyleA(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar_style_a, this);
        leftIcon = (ImageView) findViewById(R.id.left_iv_btn);
        titleView = (TextView) findViewById(R.id.title);
        View bottomLine = findViewById(R.id.v_divide_line);
        // Fake bold draws the title heavier by stroking the regular font, so no bold typeface is
        // needed.
        titleView.getPaint().setFakeBoldText(true);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
